/* Stand-in for AutoLinearLayout (com.zhy:autolayout), not served here: a plain LinearLayout
   (the layouts here are written in dp, so nothing is rescaled). */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The library's class rescales its children in onMeasure, but this stub keeps LinearLayout's own
 * measuring.
 */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
