/*
 * Pairs a category id with a page number and passes itself to HttpService's liveSquare, so both
 * setters should run before getObservable.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * One page (from 1) of the live rooms of a category (live_api/lists).
 */
public class LiveSquareRequest extends BaseApi {

    private String classified_id;

    /**
     * An int, so a request whose setPage was never called carries 0, not the first page 1.
     */
    private int page;

    public String getClassified_id() {
        return classified_id;
    }

    public void setClassified_id(String classified_id) {
        this.classified_id = classified_id;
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
        return movieService.liveSquare(this);
    }
}
