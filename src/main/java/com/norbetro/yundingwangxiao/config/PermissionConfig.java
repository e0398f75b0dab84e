/*
 * Lists the storage read and write permissions that the app treats as mandatory.
 */
package com.norbetro.yundingwangxiao.config;

import android.Manifest;

/**
 * 应用必须的权限
 */
public class PermissionConfig {
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
