/*
 * Passes this object, carrying the target user in touid, to limitSend through an HttpService proxy
 * created from the given Retrofit.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class LimitSendRequest extends BaseApi {

    /**
     * Has no JSONField annotation, so fastjson names it touid after its getter.
     */
    private String touid;

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.limitSend(this);
    }
}
