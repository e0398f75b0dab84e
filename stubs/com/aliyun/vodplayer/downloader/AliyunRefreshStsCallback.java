/* Stand-in for com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback (Aliyun VOD player SDK, not served here): asked
   for fresh STS credentials when a download needs them again. */
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {
    AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript);
}
