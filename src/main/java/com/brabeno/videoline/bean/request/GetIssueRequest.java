/*
 * Has no fields of its own; getObservable creates an HttpService proxy from the supplied Retrofit
 * and returns getIssue called with this object.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class GetIssueRequest extends BaseApi {



    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getIssue(this);
    }
}
