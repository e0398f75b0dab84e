/*
 * Wraps one named private preferences file and picks the typed getter or setter from the runtime
 * type of the value or of the default.
 */
package com.norbetro.yundingwangxiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbetro.yundingwangxiao.application.MyApplication;

/**
 * SharedPreferences 读写, 值的类型由默认值决定
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(String name) {
        sp = MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only Boolean and Integer keep their type; anything else is stored as text, so a Long 5
     * becomes "5" and null becomes "null". apply writes in the background.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * defaultValue decides the type read; a default other than a Boolean, Integer, String or null
     * fails the String cast.
     */
    public Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
