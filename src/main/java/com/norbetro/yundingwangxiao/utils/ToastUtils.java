/*
 * Shows a short toast with the given message from any context.
 */
package com.norbetro.yundingwangxiao.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
