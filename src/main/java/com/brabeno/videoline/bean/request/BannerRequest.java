package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The rolling banner images of one place (shuffling "2" is the music picker).
 */
public class BannerRequest extends BaseApi {
    private String shuffling;

    public String getShuffling() {
        return shuffling;
    }

    public void setShuffling(String shuffling) {
        this.shuffling = shuffling;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.shuffling(this);
    }
}
