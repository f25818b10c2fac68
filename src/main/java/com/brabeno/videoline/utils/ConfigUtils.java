/*
 * Caches the server configuration and the logged-in user in static fields, backed by JSON strings
 * in a private preferences file. The getters read the file only while the cached value is null, so
 * the first call after a restart restores it. The setters update memory at once and write the file
 * in the background through apply.
 */
package com.brabeno.videoline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

/**
 * 保存服务器配置（app_api/config）和登录用户信息，内存中一份，持久化一份
 */
public class ConfigUtils {
    private static final String FILE_NAME = "config_data";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_USER = "user";

    private static ConfigResponse config;
    private static LoginResponse userData;

    private static SharedPreferences sp(Context context) {
        // Always uses the application context, so passing an activity does not tie the preferences
        // to that activity.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigResponse getConfig() {
        return getConfig(RxRetrofitApp.getApplication());
    }

    /**
     * If context is null and nothing is cached, this returns null without reading the file.
     */
    public static ConfigResponse getConfig(Context context) {
        if (config == null && context != null) {
            config = JSON.parseObject(sp(context).getString(KEY_CONFIG, null), ConfigResponse.class);
        }
        return config;
    }

    /**
     * Memory changes before the write, so later getConfig calls see the new value even before it
     * reaches disk.
     */
    public static void setConfig(Context context, ConfigResponse configResponse) {
        config = configResponse;
        sp(context).edit().putString(KEY_CONFIG, JSON.toJSONString(configResponse)).apply();
    }

    public static LoginResponse getUserData() {
        // Reads through the application object, so before it exists this returns null without
        // touching the file.
        if (userData == null && RxRetrofitApp.getApplication() != null) {
            userData = JSON.parseObject(sp(RxRetrofitApp.getApplication()).getString(KEY_USER, null), LoginResponse.class);
        }
        return userData;
    }

    /**
     * userData 为 null 时清除登录用户
     */
    public static void setUserData(Context context, LoginResponse data) {
        userData = data;
        // Removing the key, rather than keeping it, means the next cold start finds no user.
        if (data == null) {
            sp(context).edit().remove(KEY_USER).apply();
        } else {
            sp(context).edit().putString(KEY_USER, JSON.toJSONString(data)).apply();
        }
    }
}
