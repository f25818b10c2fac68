// Stand-in for blankj AndroidUtilCode 1.x (com.blankj:utilcode, support-library era, not served by Maven Central): only the members this app calls.
package com.blankj.utilcode.util;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return RxRetrofitApp.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return RxRetrofitApp.getApplication().getResources().getDisplayMetrics().heightPixels;
    }
}
