package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The user's coin balance (user_api/get_user_coin).
 */
public class BalanceRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getGifBalance(this);
    }
}
