/*
 * Chooses which reservation list and which page to fetch, and passes itself to HttpService's
 * subscribeList. An unset action is 0, which asks for the reservations made with this user.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 预约列表
 */
public class SubscribeListRequest extends BaseApi {

    /**
     * 1 the reservations this user made, otherwise the ones made with this user.
     */
    private int action;
    /**
     * An int, so it is 0 until setPage is called.
     */
    private int page;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.subscribeList(this);
    }
}
