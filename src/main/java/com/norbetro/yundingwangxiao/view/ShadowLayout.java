/*
 * Frame layout that gets its shadow from platform elevation, set to 4 dp when it is built.
 */
package com.norbetro.yundingwangxiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带阴影的卡片容器
 */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels, so 12 px at density 3.
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets both the ambient and the spot shadow colour so the whole shadow takes one colour.
     */
    public void setShadowColor(int color) {
        setOutlineAmbientShadowColor(color);
        setOutlineSpotShadowColor(color);
    }
}
