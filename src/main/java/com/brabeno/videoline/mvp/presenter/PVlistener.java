/*
 * Callbacks the model uses to report an API result or error, keyed by method name.
 */
package com.brabeno.videoline.mvp.presenter;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;

public interface PVlistener {
    void onResponse(Object data, String method);

    void onError(ApiException e, String method);
}
