/*
 * Sizes the carousel cards: each is the list width less 30 dp per side, with 15 dp padding per
 * side, so a centred card shows 15 dp of each neighbour's content. The first and last cards get a
 * 30 dp outer margin so they can be centred too.
 */
package com.norbetro.yundingwangxiao.widgets.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.yundingwangxiao.utils.DensityUtils;

/**
 * 卡片轮播的条目尺寸: 卡片比列表窄, 居中的卡片两侧露出相邻卡片
 */
public class CardAdapterHelper {
    /*卡片左右留白, 两张卡片之间的间隙为它的两倍*/
    private static final int PAGE_PADDING_DP = 15;
    /*居中时两侧相邻卡片露出的宽度*/
    private static final int SHOW_SIDE_CARD_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = getCardWidth(parent);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        Context context = itemView.getContext();
        int padding = DensityUtils.dp2px(context, PAGE_PADDING_DP);
        itemView.setPadding(padding, 0, padding, 0);
        // 第一张和最后一张也能停在正中
        int edge = getCardOffset(context);
        // A one-item list gets both margins.
        int left = position == 0 ? edge : 0;
        int right = position == itemCount - 1 ? edge : 0;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Params are reset only when a margin changes, sparing a relayout on every bind.
        if (lp.leftMargin != left || lp.rightMargin != right) {
            lp.setMargins(left, 0, right, 0);
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * 卡片宽度: 列表宽度减去两侧的 留白+露出宽度
     */
    static int getCardWidth(View recyclerView) {
        // Before layout the list width is 0, so the screen width is used; a 360 dp wide list gives
        // 300 dp cards.
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth() : DensityUtils.getScreenWidth(recyclerView.getContext());
        return width - 2 * getCardOffset(recyclerView.getContext());
    }

    /**
     * 卡片居中时距列表左边的距离
     */
    static int getCardOffset(Context context) {
        return DensityUtils.dp2px(context, PAGE_PADDING_DP + SHOW_SIDE_CARD_DP);
    }
}
