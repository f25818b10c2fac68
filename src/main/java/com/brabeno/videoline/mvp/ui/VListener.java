/*
 * View callbacks a presenter drives per request method name: progress, then data or an error.
 */
package com.brabeno.videoline.mvp.ui;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public interface VListener {
    void showProg(String method);

    void dismissProg(String method);

    void onResponse(Object data, String method);

    void onError(ApiException e, String method);
}
