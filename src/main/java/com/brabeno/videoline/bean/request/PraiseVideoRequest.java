/*
 * Carries one video id and passes itself to HttpService's praiseVideo; whether that likes or
 * unlikes is not decided here.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Likes or unlikes a video.
 */
public class PraiseVideoRequest extends BaseApi {
    /**
     * Null until setVideo_id is called.
     */
    private String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.praiseVideo(this);
    }
}
