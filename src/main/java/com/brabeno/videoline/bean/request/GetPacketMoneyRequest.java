/*
 * Declares no fields; getObservable creates the HttpService proxy from the passed Retrofit and
 * returns the observable from getPacketMoney with this request.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetPacketMoneyRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getPacketMoney(this);
    }
}
