/*
 * Requests live-session user info for a target user by passing this object, with toUid, to
 * getLiveUserInfo on an HttpService proxy built from the Retrofit.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class LiveUserInfoRequest extends BaseApi {

    /**
     * fastjson writes this under the key to_uid, so the getter name does not decide the key.
     */
    @JSONField(name = "to_uid")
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
        return movieService.getLiveUserInfo(this);
    }
}
