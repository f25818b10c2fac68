/*
 * Sends only getUid() from BaseApi to getZhubo, not this object, so nothing set on the instance
 * beyond the uid reaches the call.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetZhuBoRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getZhubo(getUid());
    }
}
