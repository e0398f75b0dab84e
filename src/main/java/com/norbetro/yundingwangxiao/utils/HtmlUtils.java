package com.norbetro.yundingwangxiao.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 把服务器的 HTML 文本转成可显示的文字(图片不加载)
 */
public class HtmlUtils {
    public static Spanned fromHtml(Context context, String html, TextView textView) {
        return Html.fromHtml(html);
    }
}
