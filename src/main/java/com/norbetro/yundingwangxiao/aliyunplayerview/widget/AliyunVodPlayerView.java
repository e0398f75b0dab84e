/*
 * Wraps one VOD player in a black frame with a title label. A new source, either a vid with STS
 * credentials or a local file, stops current playback, clears the label, remembers the source's
 * title and prepares asynchronously. When preparation finishes, the label shows that title,
 * playback starts, and an optional outside listener is told. onDestroy releases the player.
 */
package com.norbetro.yundingwangxiao.aliyunplayerview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;

/**
 * 点播播放器控件: 播放 vid + STS 或本地文件的视频, 播放时标题栏显示视频标题
 */
public class AliyunVodPlayerView extends FrameLayout {
    /*皮肤 (ITheme 的参数类型)*/
    public enum Theme {
    }

    private final AliyunVodPlayer mAliyunVodPlayer;
    private final TextView titleView;
    /**
     * Held between prepareAsync and onPrepared, because the title is only shown once the source is
     * ready.
     */
    private String title;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;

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
                // The outer listener is optional and runs after start() has been called.
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void setVidSts(AliyunVidSts vidSts) {
        // Stopping and clearing the label first means the old title never shows while the new
        // source prepares.
        mAliyunVodPlayer.stop();
        titleView.setText("");
        title = vidSts.getTitle();
        mAliyunVodPlayer.prepareAsync(vidSts);
    }

    /**
     * 用 STS 凭证播放 vid
     */
    public void setVidSts(String vid, String title, AliyunStsBean sts) {
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vid);
        // Copies the three STS fields into the source. The title is set too, so the other
        // setVidSts overload can read it back.
        vidSts.setAcId(sts.getAccessKeyId());
        vidSts.setAkSceret(sts.getAccessKeySecret());
        vidSts.setSecurityToken(sts.getSecurityToken());
        vidSts.setTitle(title);
        setVidSts(vidSts);
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        mAliyunVodPlayer.stop();
        titleView.setText("");
        title = localSource.getTitle();
        mAliyunVodPlayer.prepareAsync(localSource);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void seekTo(int ms) {
        mAliyunVodPlayer.seekTo(ms);
    }

    public long getCurrentPosition() {
        return mAliyunVodPlayer.getCurrentPosition();
    }

    public void onStop() {
        mAliyunVodPlayer.stop();
        titleView.setText("");
    }

    public void onDestroy() {
        mAliyunVodPlayer.release();
    }
}
