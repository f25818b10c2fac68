/*
 * Names a live room and a page of its viewer list and passes itself to HttpService's
 * getLiveUserList.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * One page (from 1) of the viewers of live room lid (live_api/userList).
 */
public class LiveUserListRequest extends BaseApi {

    private String lid;

    /**
     * Pages start at 1, so a request whose setPage was never called carries 0.
     */
    private int page;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getLiveUserList(this);
    }
}
