/*
 * Formats epoch-millisecond times as text with a China locale, and gives a file's last-modified
 * day as yyyy-MM-dd.
 */
package com.norbetro.yundingwangxiao.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String timeFormat(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A missing path falls back to this fixed epoch-day string instead of a formatted time.
        return "1970-01-01";
    }
}
