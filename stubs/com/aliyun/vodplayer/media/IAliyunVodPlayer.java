/* Stand-in for com.aliyun.vodplayer.media.IAliyunVodPlayer (Aliyun VOD player SDK, not served here): the player's
   states and listeners. */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Stopped, Error
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
