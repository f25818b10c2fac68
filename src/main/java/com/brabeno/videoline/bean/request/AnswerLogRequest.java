package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Past answers of the question game (answer_api/logs).
 */
public class AnswerLogRequest extends BaseApi {

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.answerLog(this);
    }
}
