package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Whether user userId is live now, and in which room (live_fee_api/open_host_type).
 */
public class CheckLiveStatusRequest extends BaseApi {

    @JSONField(name = "user_id")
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
        return movieService.checkLiveStatus(this);
    }
}
