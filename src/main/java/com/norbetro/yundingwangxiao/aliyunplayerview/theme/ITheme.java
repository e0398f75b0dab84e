/*
 * Lets a view take an AliyunVodPlayerView.Theme as its appearance.
 */
package com.norbetro.yundingwangxiao.aliyunplayerview.theme;

import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;

public interface ITheme {
    void setTheme(AliyunVodPlayerView.Theme theme);

}
