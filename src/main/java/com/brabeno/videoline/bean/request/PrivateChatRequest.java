/*
 * Starts a private chat with another user by passing this object, carrying toUid, to privateChat
 * on an HttpService proxy made from the given Retrofit.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class PrivateChatRequest extends BaseApi {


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
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.privateChat(this);
    }
}
