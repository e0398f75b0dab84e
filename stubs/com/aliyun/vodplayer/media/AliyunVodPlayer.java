/* Stand-in for com.aliyun.vodplayer.media.AliyunVodPlayer (Aliyun VOD player SDK, not served here): a device without
   picture or sound, only its state. A source with its vid and STS credentials is prepared (reported to the
   OnPreparedListener on the main thread), one without them ends in Error; so does a local source whose file is
   missing. The position runs with the clock while started. */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private OnPreparedListener onPreparedListener;
    private long position;
    private long startedAt;

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        prepare(!TextUtils.isEmpty(vidSts.getVid()) && !TextUtils.isEmpty(vidSts.getAcId())
                && !TextUtils.isEmpty(vidSts.getAkSceret()) && !TextUtils.isEmpty(vidSts.getSecurityToken()));
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        prepare(new File(localSource.getSource()).isFile());
    }

    private void prepare(boolean playable) {
        handler.removeCallbacksAndMessages(null);
        if (!playable) {
            state = PlayerState.Error;
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = PlayerState.Prepared;
                position = 0;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared) {
            state = PlayerState.Started;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = getCurrentPosition();
        if (state != PlayerState.Idle) {
            state = PlayerState.Stopped;
        }
    }

    public void seekTo(int ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return state == PlayerState.Started ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Idle;
    }
}
