/*
 * Turns an HTML string into styled text through the platform Html parser.
 */
package com.norbetro.yundingwangxiao.utils;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

/**
 * HTML 文本转为可显示的文字 (图片不加载)
 */
public class HtmlUtils {

    public static CharSequence fromHtml(Context context, String html, TextView textView) {
        return Html.fromHtml(html);
    }
}
