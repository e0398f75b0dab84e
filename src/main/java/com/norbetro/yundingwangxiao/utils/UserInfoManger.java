/*
 * Keeps the signed-in user's fields, app flags and free key/value settings in one
 * shared-preferences file named by SP_NAME, each method building its own SPUtils on that name.
 * setLoginUser writes the login record, getLoginUser rebuilds it only when a token and an id are
 * both stored, and removeLoginUser drops it. Getters cast the stored object to the type of their
 * default, so a key must be read back with the same type it was written with.
 */
package com.norbetro.yundingwangxiao.utils;

import android.text.TextUtils;

import com.norbetro.yundingwangxiao.modle.LoginBean;

/**
 * 用户信息保存管理工具类
 * SP:数据保存方式
 */
public class UserInfoManger {


    public static final String SP_NAME = "sp_cspass_config";//sp文件名称
    //用户基本信息类 登录 登录名 loginName 密码 password userName;
    public static final String LOGIN_USER_ID = "loginUserId";
    public static final String LOGIN_USER_NAME = "loginUserName";
    public static final String VIDEO_DISPLAY = "videoDisplay";
    public static final String LOGIN_USER_TOKEN = "loginUserToken";
    public static final String LOGIN_USER_HEADIMG = "loginUserHeadImg";
    public static final String LOGIN_USER_SEX = "loginUserSex";
    public static final String LOGIN_NAME = "loginName";
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String FIRST_NAME = "firstName";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_IDS = "categoryIdS";
    public static final String CATEGORY_LIST = "categoryList";
    public static final String CATEGORY_SECOND = "categorySecond";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String FATGERId = "fatherId";
    public static final String FATHERID_SECOND = "fatherIdSecond";
    public static final String NAME = "name";
    public static final String NAME_SECOND = "nameSecond";
    public static final String QQ_OFFICIAL_CONTACT_INFORMATION = "qq";
    public static final String IS_QUESTION_DETAIL = "isQuestionDetail";
    public static final String FATHERID_THIRDLY = "fatherIdThirdly";
    public static final String RADIO_SIZE_42 = "radioSize42";
    public static final String FONT_SIZE_18 = "fontSize18";
    public static final String FONT_SIZE_17 = "fontSize17";
    public static final String FONT_SIZE_16 = "fontSize16";
    public static final String FONT_SIZE_21 = "fontSize21";
    public static final String AUTOMATIC_PARSING = "automaticParsing";//自动解析

    public static final String FONT_SIZE = "fontSize";//字体大小

    /**
     * These two keys are private, so their entries are read and written only through the Rong
     * token and device-upload methods.
     */
    private static final String RONG_TOKEN = "RONG_TOKEN";
    private static final String IS_UPLOADED_DEVICE_INFO = "IS_UPLOADED_DEVICE_INFO";

    private UserInfoManger() {
    }

    /**
     * 标识是否首次启动app
     *
     * @param isFirstOpen 是否首次打开 true:first open
     */
    public static void setFirstOpen(boolean isFirstOpen) {
        // A new SPUtils per call means no instance is shared between methods; every method
        // addresses the same file through SP_NAME.
        SPUtils sputils = new SPUtils(SP_NAME);
        sputils.put("isFirstOpen", isFirstOpen);
    }

    /**
     * 是否首次打开app
     */
    public static boolean getFirstOpen() {
        SPUtils sputils = new SPUtils(SP_NAME);
        // Defaults to true, so the app counts as first opened until setFirstOpen(false) has been
        // stored.
        return (boolean) sputils.get("isFirstOpen", true);
    }

    /**
     * 保存登陆用户信息
     */
    public static void setLoginUser(LoginBean login) {
        // A null login writes nothing and leaves any earlier record in place.
        if (login != null) {
            SPUtils sPutil = new SPUtils(SP_NAME);
            // Null fields are stored as empty strings, which getLoginUser treats as absent; for
            // example, a null token later makes it return null.
            sPutil.put(LOGIN_USER_ID, (login.getId() == null) ? "" : login.getId());
            sPutil.put(LOGIN_USER_TOKEN, (login.getToken() == null) ? "" : login.getToken());
            sPutil.put(LOGIN_USER_HEADIMG, (login.getHeadImg() == null) ? "" : login.getHeadImg());
            sPutil.put(LOGIN_USER_NAME, (login.getUsername() == null) ? "" : login.getUsername());
            sPutil.put(LOGIN_USER_SEX, (login.getSex() == null) ? "" : login.getSex());
            sPutil.put(LOGIN_NAME, (login.getName() == null) ? "" : login.getName());
        }
    }

    /**
     * 保存融云token
     */
    public static void setRongToken(String rongToken) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        sPutil.put(RONG_TOKEN, rongToken);
    }

    /**
     * 返回融云token
     */
    public static String getRongToken() {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // Returns an empty string when no token was saved.
        return (String) sPutil.get(RONG_TOKEN, "");
    }

    /**
     * 设置设备信息是否已经上传
     */
    public static void setIsUploadedDevice(boolean isUpload) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        sPutil.put(IS_UPLOADED_DEVICE_INFO, isUpload);
    }

    /**
     * 获取设备信息是否已经上传
     */
    public static boolean isUploadedDevice() {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // Defaults to false, so the upload counts as not done until setIsUploadedDevice(true) is
        // called.
        return (boolean) sPutil.get(IS_UPLOADED_DEVICE_INFO, false);
    }

    /**
     * 获取登陆用户信息，如果没有登陆用户则返回null
     */
    public static LoginBean getLoginUser() {
        SPUtils sPutil = new SPUtils(SP_NAME);
        String token = (String) sPutil.get(LOGIN_USER_TOKEN, "");
        String id = (String) sPutil.get(LOGIN_USER_ID, "");

        // Both token and id must be non-empty; a stored token "abc" with id "" still yields null.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            return null;
        }
        LoginBean login = new LoginBean();
        // The remaining fields come back as empty strings when missing, never null.
        login.setHeadImg((String) sPutil.get(LOGIN_USER_HEADIMG, ""));
        login.setToken(token);
        login.setId(id);
        login.setName((String) sPutil.get(LOGIN_NAME, ""));
        login.setUsername((String) sPutil.get(LOGIN_USER_NAME, ""));
        login.setSex((String) sPutil.get(LOGIN_USER_SEX, ""));
        return login;
    }

    /**
     * 移除登陆用户信息
     */
    public static void removeLoginUser() {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // Removing token and id is enough for getLoginUser to return null; the sex and login-name
        // entries are left in the file.
        sPutil.remove(LOGIN_USER_TOKEN);
        sPutil.remove(LOGIN_USER_ID);
        sPutil.remove(LOGIN_USER_HEADIMG);
        sPutil.remove(LOGIN_USER_NAME);
    }

    /**
     * 获取sp文件信息
     */
    public static String getSPInfo(String key) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // Returns "" for a missing key; the cast expects a String value under that key.
        return (String) sPutil.get(key, "");
    }


    /**
     * 获取sp文件信息
     */
    public static String getSPInfo(String key, String defaultValue) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        return (String) sPutil.get(key, defaultValue);
    }

    /**
     * 存储sp文件信息
     */

    public static void setSpInfo(String key, String value) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // A null value is stored as "", so a later getSPInfo(key, "x") returns "" rather than the
        // default "x".
        sPutil.put(key, value != null ? value : "");
    }

    /**
     * 存储sp文件信息(Boolean类型)
     */
    public static void setSpInfoBoolean(String key, boolean value) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        sPutil.put(key, value);
    }

    /**
     * 获取sp文件信息
     */
    public static boolean getSpInfoBoolean(String key) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // Unset keys read as false.
        return (boolean) sPutil.get(key, false);
    }

    /**
     * 获取sp文件信息
     */
    public static boolean getSpInfoBoolean(String key, boolean defaultValue) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        return (boolean) sPutil.get(key, defaultValue);
    }

    /**
     * 存储sp文件信息(Integer类型)
     */
    public static void setSpInfoInteger(String key, int value) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        sPutil.put(key, value);
    }

    /**
     * 获取sp文件信息
     */
    public static int getSPInfoInteger(String key, int defaultValue) {
        SPUtils sPutil = new SPUtils(SP_NAME);
        // The result is unboxed to int, so the key must hold an Integer.
        return (int) sPutil.get(key, defaultValue);
    }

    /**
     * 清除本地保存的所有信息
     */
    public static void clearAllData() {
        SPUtils sPutil = new SPUtils(SP_NAME);
        sPutil.clear();
    }
}
