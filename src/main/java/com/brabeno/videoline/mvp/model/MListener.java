/*
 * Model contract for sending a BaseApi request, with or without an RxAppCompatActivity context.
 */
package com.brabeno.videoline.mvp.model;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

public interface MListener {
    void sendHttp(RxAppCompatActivity context,BaseApi baseApi);
    void sendHttp(BaseApi baseApi);
}
