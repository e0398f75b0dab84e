/*
 * A carousel RecyclerView that halves every fling's velocity and, once setmCardScaleHelper has
 * been given a helper, rescales the cards after each layout, so their heights match positions set
 * by layout as well as by scrolling.
 */
package com.norbetro.yundingwangxiao.widgets.card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 卡片轮播的列表: 减慢甩动速度, 每次布局后让 CardScaleHelper 重新缩放卡片
 */
public class SpeedRecyclerView extends RecyclerView {
    /*甩动速度的减速因子*/
    private static final float FLING_SCALE_DOWN_FACTOR = 0.5f;
    private CardScaleHelper mCardScaleHelper;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setmCardScaleHelper(CardScaleHelper cardScaleHelper) {
        mCardScaleHelper = cardScaleHelper;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Scaled before RecyclerView hands it to the snap helper; the int cast truncates, so 3001
        // px/s becomes 1500.
        return super.fling((int) (velocityX * FLING_SCALE_DOWN_FACTOR), (int) (velocityY * FLING_SCALE_DOWN_FACTOR));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCardScaleHelper != null) {
            mCardScaleHelper.scaleCards();
        }
    }
}
