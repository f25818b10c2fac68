package com.brabeno.videoline.activity.base;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Activity 基类的约定：布局、初始化步骤和常用信息
 */
public interface IActivity {

    int getLayoutRes();

    void createPListener();

    void initView();

    void initData();

    Context getContext();

    void showToast(String msg);

    void showToast(int msgId);

    void startActivity(Class clazz);

    void startActivity(Class clazz, Bundle bundle);

    String getUserId_2();

    String getToken();

    String getCurrencyName();

    String getUserSign();

    void doLogout();

    String getLocationLat();

    String getLocationLng();

    /**
     * 设置布局前调用，可去掉 toolbar、全屏等
     */
    void initScreenBeforeCreateSuper();

    void deleteToolbar();

    void setFullScreen();

    void delFitsSystemWindows();

    void onNetChange(NetworkUtils.NetworkType netWorkState);
}
