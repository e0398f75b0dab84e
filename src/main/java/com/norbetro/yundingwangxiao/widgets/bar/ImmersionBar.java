package com.norbetro.yundingwangxiao.widgets.bar;

/**
 * 沉浸式状态栏: 页面只在销毁时调用 destroy(), 状态栏用主题的颜色
 */
public class ImmersionBar {

    /**
     * Does nothing, so any number of calls has no effect.
     */
    public void destroy() {
    }
}
