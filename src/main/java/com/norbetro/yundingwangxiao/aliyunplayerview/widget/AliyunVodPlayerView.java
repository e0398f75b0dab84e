package com.norbetro.yundingwangxiao.aliyunplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * 点播播放器控件: 播放 vid + STS 的视频, 播放时标题栏显示视频标题
 */
public class AliyunVodPlayerView extends FrameLayout {
    /*皮肤 (ITheme 的参数类型)*/
    public enum Theme {
    }

    private final AliyunVodPlayer mAliyunVodPlayer;
    private final TextView titleView;
    private String title;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView);
        mAliyunVodPlayer = new AliyunVodPlayer(context);
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                titleView.setText(title);
                mAliyunVodPlayer.start();
            }
        });
    }

    public void setVidSts(AliyunVidSts vidSts) {
        mAliyunVodPlayer.stop();
        titleView.setText("");
        title = vidSts.getTitle();
        mAliyunVodPlayer.prepareAsync(vidSts);
    }

    public void onStop() {
        mAliyunVodPlayer.stop();
        titleView.setText("");
    }

    public void onDestroy() {
        mAliyunVodPlayer.release();
    }
}
