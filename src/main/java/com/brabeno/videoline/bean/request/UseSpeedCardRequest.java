/*
 * Declares no fields; getObservable creates the HttpService proxy from the given Retrofit and
 * returns useSpeedCard called with this request.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class UseSpeedCardRequest extends BaseApi {


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService paymentService = retrofit.create(HttpService.class);
        return paymentService.useSpeedCard(this);

    }

}
