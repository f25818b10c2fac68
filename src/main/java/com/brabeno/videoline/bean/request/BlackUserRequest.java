package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Toggles blocking of to_user_id (personal_api/black_user).
 */
public class BlackUserRequest extends BaseApi {
    @JSONField(name = "to_user_id")
    private String toUid;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.blackUser(this);
    }
}
