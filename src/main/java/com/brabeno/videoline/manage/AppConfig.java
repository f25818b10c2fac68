/*
 * Builds the site root once, when the class is first loaded, from the HTTP client's base URL.
 */
package com.brabeno.videoline.manage;

import android.net.Uri;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;

public class AppConfig {
    /**
     * 站点根地址（协议 + 主机 + 端口），取自接口地址
     */
    public static final String MAIN_URL = mainUrl();

    private static String mainUrl() {
        Uri uri = Uri.parse(HttpManager.getBaseUrl());
        // Keeps scheme, host and port (the encoded authority) and drops any path, so a base URL
        // ending in an API path gives just its origin.
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }
}
