/*
 * Carries the id of the user whose page is wanted. getObservable makes an HttpService proxy and
 * passes this bean to getVideoLiveInfo.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Another user's page data (personal_api/get_user_page_info).
 */
public class VideoLineUserInfoRequest extends BaseApi {
    /**
     * The field is userId in Java but to_user_id under fastjson, so it names the other user rather
     * than the viewer.
     */
    @JSONField(name = "to_user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getVideoLiveInfo(this);
    }
}
