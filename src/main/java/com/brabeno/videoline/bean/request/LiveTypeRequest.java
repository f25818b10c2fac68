/*
 * Passes a single int selector, as this object, to HttpService's getLiveType.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The live categories (live_fee_api/get_classified_list); type 1 for the square, 0 when opening a live.
 */
public class LiveTypeRequest extends BaseApi {

    /**
     * If setType is never called this stays 0, which picks the list for opening a live rather than
     * the one for the square.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getLiveType(this);
    }
}
