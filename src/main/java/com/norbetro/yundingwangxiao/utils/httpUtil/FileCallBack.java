/*
 * Callback contract for file downloads: an error, the finished files with their url, and progress
 * updates.
 */
package com.norbetro.yundingwangxiao.utils.httpUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 文件下载回调, 在主线程回调
 */
public interface FileCallBack {
    void onError(Call call, Exception e);

    void onSuccess(List<File> list, String url);

    void onProgress(int progress);
}
