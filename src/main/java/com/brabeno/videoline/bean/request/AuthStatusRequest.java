package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Auth status and call prices for the settings page (user_api/get_set_info).
 */
public class AuthStatusRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getAuthStatus(this);
    }
}
