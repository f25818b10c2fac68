/*
 * Carries a channel value and passes itself to HttpService's videoClassify when getObservable
 * runs.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The video categories of a channel.
 */
public class VideoClassifyRequest extends BaseApi {
    /**
     * A String that stays null until setChannel is called.
     */
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.videoClassify(this);
    }
}
