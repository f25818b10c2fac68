/*
 * Sends BaseApi requests through a new HttpManager per call, with itself as the callback, and
 * relays each response or ApiException, tagged by method name, to the PVlistener given at
 * construction.
 */
package com.brabeno.videoline.mvp.model;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brabeno.videoline.mvp.presenter.PVlistener;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class M implements MListener, HttpOnNextListener {
    private PVlistener pVlistener;
    public M (PVlistener pVlistener){
        this.pVlistener = pVlistener;
    }
    @Override
    public void sendHttp(RxAppCompatActivity context, BaseApi baseApi) {
        HttpManager httpManager = new HttpManager(this,context);
        httpManager.doHttpDeal(baseApi);
    }

    @Override
    public void sendHttp(BaseApi baseApi) {
        // Without an activity the manager gets a null context and the request runs through doHttp
        // rather than doHttpDeal.
        HttpManager httpManager = new HttpManager(this,null);
        httpManager.doHttp(baseApi);
    }

    @Override
    public void onResponse(Object resulte, String method) {
        // Relies on the constructor having received a non-null PVlistener.
        pVlistener.onResponse(resulte,method);
    }

    @Override
    public void onError(ApiException e, String method) {
        pVlistener.onError(e,method);
    }
}
