/*
 * Request with no fields: getObservable builds the videoUploadToken call from a Retrofit-created
 * HttpService and passes this object as its argument.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class VideoUploadTokenRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpService.class).videoUploadToken(this);
    }
}
