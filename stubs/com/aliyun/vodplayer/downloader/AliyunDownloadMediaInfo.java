/* Stand-in for com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo (Aliyun VOD player SDK, not served here): one
   downloadable media, its file and its download state; a list of them is stored as JSON. */
package com.aliyun.vodplayer.downloader;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class AliyunDownloadMediaInfo {
    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String title;
    private String savePath;
    private String quality = "";
    private String format = "mp4";
    private int progress;
    private long size;
    private Status status = Status.Idle;

    public static List<AliyunDownloadMediaInfo> getInfosFromJson(String json) {
        return JSON.parseArray(json, AliyunDownloadMediaInfo.class);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
