package com.brabeno.videoline.activity.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Fragment 基类的约定：布局、初始化步骤和常用信息
 */
public interface IFragment {

    int getLayoutRes();

    void getBundleValues();

    void createPListener();

    void initView();

    void initData();

    Context getContext();

    void showToast(String msg);

    void showToast(int msgId);

    void startActivity(Class clazz);

    void startActivity(Class clazz, Bundle bundle);

    String getUserId();

    String getToken();

    String getCurrencyName();

    String getUserSign();

    String getLocationLat();

    String getLocationLng();
}
