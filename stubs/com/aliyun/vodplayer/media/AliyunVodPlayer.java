/* Stand-in for com.aliyun.vodplayer.media.AliyunVodPlayer (Aliyun VOD player SDK, not served here): a device without
   picture or sound, only its state. A source with its vid and STS credentials is prepared (reported to the
   OnPreparedListener on the main thread), one without them ends in Error. */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private OnPreparedListener onPreparedListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        handler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(vidSts.getVid()) || TextUtils.isEmpty(vidSts.getAcId())
                || TextUtils.isEmpty(vidSts.getAkSceret()) || TextUtils.isEmpty(vidSts.getSecurityToken())) {
            state = PlayerState.Error;
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared) {
            state = PlayerState.Started;
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (state != PlayerState.Idle) {
            state = PlayerState.Stopped;
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }
}
