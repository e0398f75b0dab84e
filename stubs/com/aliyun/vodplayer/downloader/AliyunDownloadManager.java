/* Stand-in for com.aliyun.vodplayer.downloader.AliyunDownloadManager (Aliyun VOD player SDK, not served here): keeps
   the medias added to it and their states, and reports each change to its listeners on the main thread. */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private AliyunRefreshStsCallback refreshStsCallback;

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.add(listener);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    /** The media of the vid, reported to onPrepared. */
    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vidSts.getVid());
        info.setTitle(vidSts.getTitle() == null ? vidSts.getVid() : vidSts.getTitle());
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                    l.onPrepared(Collections.singletonList(info));
                }
            }
        });
    }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        return new ArrayList<>(medias);
    }

    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> out = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                out.add(info);
            }
        }
        return out;
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.add(info);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        report(info, AliyunDownloadMediaInfo.Status.Start);
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        report(info, AliyunDownloadMediaInfo.Status.Stop);
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.remove(info);
        if (info.getSavePath() != null) {
            new File(info.getSavePath()).delete();
        }
    }

    private void report(final AliyunDownloadMediaInfo info, final AliyunDownloadMediaInfo.Status status) {
        info.setStatus(status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                    if (status == AliyunDownloadMediaInfo.Status.Start) {
                        l.onStart(info);
                    } else {
                        l.onStop(info);
                    }
                }
            }
        });
    }
}
