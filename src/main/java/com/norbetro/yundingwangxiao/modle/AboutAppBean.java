/*
 * Data holder for one entry on the About page: a title and its content text, set and read through
 * plain accessors.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 关于我们: 关于APP、合作方式的一条
 */
public class AboutAppBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
