package com.norbetro.yundingwangxiao.widgets.bar;

import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色: 创建时给窗口(Activity 或 Dialog 的)状态栏设置颜色, destroy() 时恢复原来的颜色.
 * 窗口不延伸到状态栏下面, 所以内容不需要额外的顶部内边距.
 */
public class ImmersionBar {
    private Window mWindow;
    private final int mOldStatusBarColor;

    public ImmersionBar(Window window, int statusBarColor) {
        mWindow = window;
        mOldStatusBarColor = window.getStatusBarColor();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
    }

    public void destroy() {
        if (mWindow != null) {
            mWindow.setStatusBarColor(mOldStatusBarColor);
            mWindow = null;
        }
    }
}
