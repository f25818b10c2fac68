/*
 * Subscribes to another user by passing this object, with toUid, to doSubscribe on an HttpService
 * proxy built from the given Retrofit.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class SubscribeRequest extends BaseApi {
    /**
     * fastjson writes this field under the key to_user_id.
     */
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
        HttpService paymentService = retrofit.create(HttpService.class);
        return paymentService.doSubscribe(this);
    }

}
