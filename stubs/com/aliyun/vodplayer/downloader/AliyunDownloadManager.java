/* Stand-in for com.aliyun.vodplayer.downloader.AliyunDownloadManager (Aliyun VOD player SDK, not served here): keeps
   the medias added to it and their states. Prepare asks the server (System property yd.server) for the media's title
   and size; start fetches its bytes from there, a chunk at a time on a background thread, into the app's external
   files dir, going on after what the file already holds; each change is reported to the listeners on the main thread.
   The next chunk is asked for from the main thread, at most one each PACE_MS (a link of 320 KB/s), so a stop takes
   effect after the chunk on its way. */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo.Status;
import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class AliyunDownloadManager {
    private static final int CHUNK = 32 * 1024;
    private static final int PACE_MS = 100;
    private static AliyunDownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "aliyun-download");
        t.setDaemon(true);
        return t;
    });
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private final Set<AliyunDownloadMediaInfo> fetching = new HashSet<>();
    private final File dir;
    private AliyunRefreshStsCallback refreshStsCallback;

    private AliyunDownloadManager(Context context) {
        dir = context.getExternalFilesDir(null);
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager(context);
        }
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.add(listener);
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * The callback is kept but never asked in this stub, whose server needs no STS; the SDK asks
     * it for new credentials when a download's have expired.
     */
    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        refreshStsCallback = callback;
    }

    /** The media of the vid (title, size, file), reported to onPrepared. */
    public void prepareDownloadMedia(final AliyunVidSts vidSts) {
        // Only the vid is used here; the STS credentials and quality in vidSts are ignored,
        // whereas the SDK needs those credentials to prepare.
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vidSts.getVid());
        io.execute(() -> {
            try {
                JSONObject o = fetch(info.getVid(), 0, 0);
                info.setTitle(o.getString("title"));
                info.setFormat(o.getString("format"));
                info.setSize(o.getLongValue("size"));
                info.setSavePath(new File(dir, info.getVid() + "." + info.getFormat()).getPath());
                info.setStatus(Status.Prepare);
                tell(l -> l.onPrepared(Collections.singletonList(info)));
            } catch (Failure f) {
                info.setTitle(info.getVid());
                info.setStatus(Status.Error);
                // The request id is always empty in this stub, where the SDK passes the one the
                // server gave.
                tell(l -> l.onError(info, f.code, f.getMessage(), ""));
            }
        });
    }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() {
        return new ArrayList<>(medias);
    }

    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> out = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : medias) {
            if (info.getStatus() != Status.Complete) {
                out.add(info);
            }
        }
        return out;
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        medias.add(info);
    }

    /** Queues the media (onWait); it starts (onStart) with its first chunk. A finished one reports onCompletion again. */
    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        final AliyunDownloadMediaInfo media = own(info);
        if (media.getStatus() == Status.Complete) {
            tell(l -> l.onCompletion(media));
        }
        if (media.getStatus() == Status.Start || media.getStatus() == Status.Wait || media.getStatus() == Status.Complete) {
            return;
        }
        media.setStatus(Status.Wait);
        tell(l -> l.onWait(media));
        if (fetching.add(media)) {
            next(media);
        }
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        final AliyunDownloadMediaInfo media = own(info);
        media.setStatus(Status.Stop);
        tell(l -> l.onStop(media));
    }

    /** Forgets the media and deletes its file (after a chunk on its way). */
    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo media = own(info);
        medias.remove(media);
        final String path = media.getSavePath();
        if (path != null) {
            io.execute(() -> new File(path).delete());
        }
    }

    private AliyunDownloadMediaInfo own(AliyunDownloadMediaInfo info) {
        for (AliyunDownloadMediaInfo m : medias) {
            if (m.getVid().equals(info.getVid()) && m.getQuality().equals(info.getQuality()) && m.getFormat().equals(info.getFormat())) {
                return m;
            }
        }
        return info;
    }

    /** Appends the next chunk to the file, then goes on from the main thread. */
    private void next(final AliyunDownloadMediaInfo media) {
        io.execute(() -> {
            File file = new File(media.getSavePath());
            try {
                byte[] data = fetch(media.getVid(), file.length(), CHUNK).getBytes("data");
                try (OutputStream out = new FileOutputStream(file, true)) {
                    out.write(data);
                }
                final long done = file.length();
                handler.post(() -> arrived(media, done));
            } catch (Failure f) {
                handler.post(() -> failed(media, f));
            } catch (IOException e) {
                handler.post(() -> failed(media, new Failure(107, String.valueOf(e))));
            }
        });
    }

    private void arrived(final AliyunDownloadMediaInfo media, long done) {
        media.setProgress((int) (done * 100 / media.getSize()));
        if (!goesOn(media)) {
            return;
        }
        if (media.getStatus() == Status.Wait) {
            media.setStatus(Status.Start);
            tell(l -> l.onStart(media));
        }
        if (done >= media.getSize()) {
            fetching.remove(media);
            media.setStatus(Status.Complete);
            tell(l -> l.onCompletion(media));
        } else {
            final int progress = media.getProgress();
            tell(l -> l.onProgress(media, progress));
            handler.postDelayed(() -> {
                if (goesOn(media)) {
                    next(media);
                }
            }, PACE_MS);
        }
    }

    /** Whether the media is still to be fetched; if not, it has no chunk on its way any more. */
    private boolean goesOn(AliyunDownloadMediaInfo media) {
        boolean on = medias.contains(media) && (media.getStatus() == Status.Wait || media.getStatus() == Status.Start);
        if (!on) {
            fetching.remove(media);
        }
        return on;
    }

    private void failed(final AliyunDownloadMediaInfo media, final Failure f) {
        fetching.remove(media);
        if (media.getStatus() == Status.Start || media.getStatus() == Status.Wait) {
            media.setStatus(Status.Error);
            tell(l -> l.onError(media, f.code, f.getMessage(), ""));
        }
    }

    private void tell(final Consumer<AliyunDownloadInfoListener> call) {
        handler.post(() -> {
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                call.accept(l);
            }
        });
    }

    /** The server's video-bytes answer for the vid: title, format, size and up to length bytes from offset. */
    private static JSONObject fetch(String vid, long offset, int length) throws Failure {
        try {
            URL url = new URL(System.getProperty("yd.server") + "/yd-interface/aliyun/video-bytes?vid="
                    + URLEncoder.encode(vid, "UTF-8") + "&offset=" + offset + "&length=" + length);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = url.openStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JSONObject answer = JSON.parseObject(buf.toString("UTF-8"));
            if (answer.getIntValue("code") != 200) {
                throw new Failure(answer.getIntValue("code"), answer.getString("message"));
            }
            return answer.getJSONObject("object");
        } catch (IOException e) {
            throw new Failure(107, String.valueOf(e));
        }
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
