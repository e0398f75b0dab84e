/*
 * Builds image URLs and can send any URL to a server named by the yd.server system property,
 * keeping the path and query. getImgUrl first resolves relative image paths against IMG_URL and
 * then applies the same redirect.
 */
package com.norbetro.yundingwangxiao.config;

import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * 网络地址配置
 * 系统属性 yd.server (例如 http://127.0.0.1:8080) 设定时, 所有请求和图片都发往该服务器, 保留原地址的路径和参数
 */
public class HttpConfig {
    public static final String IMG_URL = "https://www.school.example";

    /**
     * 图片地址: 相对路径拼接图片服务器
     */
    public static String getImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Example: "a.png" and "/a.png" both become IMG_URL + "/a.png", while anything starting
        // with "http" is kept as it is.
        return onServer(url.startsWith("http") ? url : IMG_URL + (url.startsWith("/") ? "" : "/") + url);
    }

    /**
     * 设定了 yd.server 时把地址换到该服务器上
     */
    public static String onServer(String url) {
        String server = System.getProperty("yd.server");
        HttpUrl httpUrl = HttpUrl.parse(url.trim());
        if (TextUtils.isEmpty(server) || httpUrl == null) {
            return url;
        }
        String query = httpUrl.encodedQuery();
        // Example: with yd.server set to S, a URL with path /p/q and query x=1 becomes S +
        // "/p/q?x=1". Any fragment is dropped, and a URL HttpUrl cannot parse is returned
        // unchanged.
        return server + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }
}
