/*
 * Presenter entry point for sending an API request, with or without the issuing activity.
 */
package com.brabeno.videoline.mvp.presenter;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

public interface PListener {
    void sendHttp(RxAppCompatActivity context, BaseApi baseApi);

    void sendHttp(BaseApi baseApi);
}
