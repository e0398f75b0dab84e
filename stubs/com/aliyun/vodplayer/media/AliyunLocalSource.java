/* Stand-in for com.aliyun.vodplayer.media.AliyunLocalSource (Aliyun VOD player SDK, not served here): a video file on
   the device with its title. */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private final String source;
    private final String title;

    public AliyunLocalSource(String source, String title) {
        this.source = source;
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
