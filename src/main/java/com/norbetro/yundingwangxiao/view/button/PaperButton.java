/*
 * A Button subclass with no behaviour of its own; both constructors pass straight to Button.
 */
package com.norbetro.yundingwangxiao.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 扁平按钮
 */
public class PaperButton extends Button {
    public PaperButton(Context context) {
        super(context);
    }

    public PaperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
