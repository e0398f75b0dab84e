/*
 * Groups downloaded videos under a title for the download center. Each DownloadBean owns a mutable
 * list of DownloadChildBean entries. Each child wraps one AliyunDownloadMediaInfo plus a check
 * flag used for selection.
 */
package com.norbetro.yundingwangxiao.modle;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中心的一组 (一门课程) 与其中的视频
 */
public class DownloadBean {
    private String title;
    /**
     * Created empty and never replaced; callers add children by changing the list returned from
     * getDownloadChildData.
     */
    private List<DownloadChildBean> downloadChildData = new ArrayList<>();

    public DownloadBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<DownloadChildBean> getDownloadChildData() {
        return downloadChildData;
    }

    public static class DownloadChildBean {
        private AliyunDownloadMediaInfo mAliyunDownloadMediaInfo;
        /**
         * Starts false and changes only through setCheck.
         */
        private boolean check;

        public DownloadChildBean(AliyunDownloadMediaInfo mAliyunDownloadMediaInfo) {
            this.mAliyunDownloadMediaInfo = mAliyunDownloadMediaInfo;
        }

        public AliyunDownloadMediaInfo getmAliyunDownloadMediaInfo() {
            return mAliyunDownloadMediaInfo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
