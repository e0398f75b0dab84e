/*
 * Checks whether either of two listed client packages is installed, and whether any activity can
 * handle a given intent.
 */
package com.norbetro.yundingwangxiao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * QQ 相关: 是否安装了 QQ, Intent 是否有应用能处理
 */
public class QQUtils {

    /**
     * 手机上是否安装了 QQ (手机QQ 或 QQ轻聊版)
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans every installed package by name; returns true on the first match, and false when
        // none match or the list is null.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mobileqq".equals(info.packageName) || "com.tencent.qqlite".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有应用能处理该 Intent
     */
    public static boolean isValidIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // True when at least one activity resolves the intent, so starting it will find a target.
        return !packageManager.queryIntentActivities(intent, 0).isEmpty();
    }
}
