/*
 * Null-safe string helpers.
 */
package com.norbetro.yundingwangxiao.utils;

import android.text.TextUtils;

public class TextUtil {
    /**
     * null 返回 ""
     */
    public static String getText(String text) {
        return text == null ? "" : text;
    }

    public static boolean isEmpty(String text) {
        // True for null and for "", as with the platform TextUtils.
        return TextUtils.isEmpty(text);
    }
}
