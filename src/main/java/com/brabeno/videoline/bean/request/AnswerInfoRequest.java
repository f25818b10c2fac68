package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Question game page data (answer_api/info).
 */
public class AnswerInfoRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.answerInfo(this);
    }
}
