/*
 * Builds a Dialog whose content view, size, gravity, outside-touch cancelling and window animation
 * are set through a fluent Builder. The Builder stores the settings. When given a layout id, it
 * inflates the view at once, so addViewOnclick can attach listeners before build(). build() hands
 * the Builder to the private constructor, which applies everything to the dialog and its window.
 * setView must come before addViewOnclick, since the listener lookup searches the view already
 * set.
 */
package com.norbetro.yundingwangxiao.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norbetro.yundingwangxiao.R;

/**
 * 自定义布局的对话框, 由 Builder 设置布局、大小、位置、动画和点击
 */
public class CustomDialog extends Dialog {
    /**
     * The content view taken from the Builder; findView searches its children.
     */
    private final View view;

    private CustomDialog(Builder builder) {
        super(builder.context, R.style.CustomDialog);
        view = builder.view;
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = builder.gravity;
        // A width or height of zero or less keeps the window's own value, so only a positive pixel
        // count overrides it; negative constants such as MATCH_PARENT are ignored here too.
        if (builder.width > 0) {
            lp.width = builder.width;
        }
        if (builder.height > 0) {
            lp.height = builder.height;
        }
        window.setAttributes(lp);
        // An anim of 0 means no resource was given, so the window keeps the animations of the
        // dialog style.
        if (builder.anim != 0) {
            window.setWindowAnimations(builder.anim);
        }
    }

    public View findView(int id) {
        return view.findViewById(id);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * Centered unless setDialogPosition supplies other Gravity flags.
         */
        private int gravity = Gravity.CENTER;
        private boolean cancelTouchout;
        private int anim;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            // Inflated with no parent, so the layout root's own layout_ size attributes are not
            // applied; size comes from setWidthPX and setHeightPX instead.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthPX(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightPX(int height) {
            this.height = height;
            return this;
        }

        public Builder setDialogPosition(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder setDialogAnim(int anim) {
            this.anim = anim;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // Needs a view set first, or this throws a NullPointerException. The listener goes on
            // a child of the builder's view, which becomes the dialog content at build().
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
