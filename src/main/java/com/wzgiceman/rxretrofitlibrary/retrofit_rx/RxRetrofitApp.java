/*
 * Process-wide static holder for the running Application, the app version, the request token and
 * the user id. Nothing is set until init and the setters are called. BaseApi reads the token and
 * user id here whenever a request has none of its own.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

/**
 * description：重要业务逻辑初始化
 */
public class RxRetrofitApp {

    /**
     * Null until init runs, so getApplication returns null if called first.
     */
    private static Application application;
    /**
     * 全局app版本号
     */
    private static int app_version;
    /**
     * 请求token
     */
    private static String token;
    /**
     * 用户id
     */
    private static String userId;
    /**
     * 初始化
     *
     * @param application
     */
    public static void init(Application application) {
        RxRetrofitApp.setApplication(application);
    }
    /**
     * 获取当前运行的Application
     *
     * @return
     */
    public static Application getApplication() {
        return application;
    }
    /**
     * 设置Application
     *
     * @param mapplication
     */
    private static void setApplication(Application mapplication) {
        application = mapplication;
    }

    /**
     * Returns 0 until setApp_version is called.
     */
    public static int getApp_version() {
        return app_version;
    }

    public static void setApp_version(int app_version) {
        RxRetrofitApp.app_version = app_version;
    }

    /**
     * Null until setToken; BaseApi.getToken returns this value for any request whose own token is
     * empty.
     */
    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        RxRetrofitApp.token = token;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Setting a new id affects every later request that has no uid of its own.
     */
    public static void setUserId(String userId) {
        RxRetrofitApp.userId = userId;
    }
}
