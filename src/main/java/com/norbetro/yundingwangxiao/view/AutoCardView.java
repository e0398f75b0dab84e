/*
 * CardView whose children are sized by the autolayout library. It returns
 * AutoFrameLayout.LayoutParams when children are inflated, and an AutoLayoutHelper adjusts those
 * children just before each measure pass.
 */
package com.norbetro.yundingwangxiao.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * 自定义CardView
 */

public class AutoCardView extends CardView {
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoCardView(@NonNull Context context) {
        super(context);
    }

    public AutoCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning AutoFrameLayout params means the autolayout attributes in each child's XML are
     * read at inflation, so AutoLayoutHelper has values to apply.
     */
    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    /**
     * Children are adjusted before super.onMeasure so the card measures the adjusted sizes. The
     * step is skipped in the layout editor preview.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
