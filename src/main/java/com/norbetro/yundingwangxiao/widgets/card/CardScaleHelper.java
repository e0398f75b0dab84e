/*
 * Turns a side-scrolling RecyclerView into a carousel: a LinearSnapHelper centres a card after
 * each scroll, a fling moves at most one card from the card centred when the drag began, and cards
 * lose height with their distance from the centre. scaleCards runs on every scroll and, through
 * SpeedRecyclerView, on every layout; it does nothing until attachToRecyclerView has set the list.
 */
package com.norbetro.yundingwangxiao.widgets.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片轮播: 每次滑动最多翻一张卡片并停在正中, 居中的卡片原大, 越偏离中心的卡片越矮
 */
public class CardScaleHelper {
    /*两侧卡片的高度比例*/
    private static final float SIDE_SCALE = 0.9f;
    private RecyclerView mRecyclerView;
    /*手指按下拖动时居中的卡片*/
    private int mDragStartPosition = RecyclerView.NO_POSITION;

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper() {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // With no drag start recorded, counts from the card centred now.
            int from = mDragStartPosition;
            if (from == RecyclerView.NO_POSITION) {
                View centerView = findSnapView(layoutManager);
                if (centerView == null) {
                    return RecyclerView.NO_POSITION;
                }
                from = layoutManager.getPosition(centerView);
            }
            // Positive velocity targets the next card, negative the previous, and zero stays; from
            // card 0 a negative fling gives −1, which is clamped to 0.
            int target = velocityX > 0 ? from + 1 : velocityX < 0 ? from - 1 : from;
            return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
        }
    };

    /**
     * @param startPosition 开始时居中显示的卡片位置
     */
    public void attachToRecyclerView(final RecyclerView recyclerView, final int startPosition) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mDragStartPosition = RecyclerView.NO_POSITION;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a drag sets the start and settling leaves it, so the snap counts from
                    // the card centred when the drag began; idle clears it.
                    View centerView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    mDragStartPosition = centerView == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(centerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleCards();
            }
        });
        mSnapHelper.attachToRecyclerView(recyclerView);
        // Posted to run later; (width − card width) / 2 centres the card, e.g. (360 − 300) / 2 =
        // 30 dp.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int offset = (recyclerView.getWidth() - CardAdapterHelper.getCardWidth(recyclerView)) / 2;
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(startPosition, Math.max(offset, 0));
                }
            }
        });
    }

    /**
     * 按卡片中心到列表中心的距离缩放卡片
     */
    void scaleCards() {
        if (mRecyclerView == null) {
            return;
        }
        float center = mRecyclerView.getWidth() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            // Skips children not yet measured, which would divide by zero.
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance in card widths, capped at 1: a centred card keeps scale 1, a card half a
            // card off gets 0.95, and one a card or more off gets 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            child.setScaleY(1f - (1f - SIDE_SCALE) * fraction);
        }
    }
}
