/*
 * Sets up process-wide hooks at start: a static reference to the application, a listener on the
 * shared download manager, and lifecycle callbacks that add each created activity to AppManger and
 * remove it on destruction. Of all download events, only completion is handled; it saves the
 * finished video to the local database keyed by its vid.
 */
package com.norbetro.yundingwangxiao.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.norbetro.yundingwangxiao.db.QuestionDB;
import com.norbetro.yundingwangxiao.utils.AppManger;

import java.util.Collections;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered once at process start, so completions are recorded no matter which screen
        // started the download.
        AliyunDownloadManager.getInstance(this).addDownloadInfoListener(downloadInfoListener);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each add here is paired with the remove in onActivityDestroyed.
                AppManger.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManger.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /*下载完成的视频存入数据库, 重启后仍显示已下载*/
    private final AliyunDownloadInfoListener downloadInfoListener = new AliyunDownloadInfoListener() {
        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            // getJsonFromInfos takes a list, so the single info is wrapped in a one-element list;
            // the stored value is the list form of that one entry.
            QuestionDB.getInstance(MyApplication.this).insertVideo(info.getVid(), AliyunDownloadMediaInfo.getJsonFromInfos(Collections.singletonList(info)));
        }

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
        }
    };
}
