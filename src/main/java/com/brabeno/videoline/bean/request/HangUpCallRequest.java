/*
 * Holds no fields; getObservable makes an HttpService proxy from the given Retrofit and returns
 * hangUpCall invoked with this request object.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class HangUpCallRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.hangUpCall(this);
    }
}
