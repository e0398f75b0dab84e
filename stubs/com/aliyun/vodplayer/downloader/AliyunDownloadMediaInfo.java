/* Stand-in for AliyunDownloadMediaInfo of the Aliyun VOD player SDK (com.aliyun.vodplayer), not served here: the
   type that modle.VideoDetailBean holds; the downloader's members come with the issue that joins the downloads. */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
}
