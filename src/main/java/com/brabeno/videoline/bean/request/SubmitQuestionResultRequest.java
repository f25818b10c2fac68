package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Submits a quiz answer: the chosen index in selected and its option text in selected_option
 * travel in this object, which getObservable passes to submitQuestionResult through an HttpService
 * proxy.
 */
public class SubmitQuestionResultRequest extends BaseApi {

    /**
     * A primitive int, so an answer never set reads as 0 rather than null.
     */
    private int selected;
    private String selected_option;

    public int getSelected() {
        return this.selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getSelected_option() {
        return this.selected_option;
    }

    public void setSelected_option(String selected_option) {
        this.selected_option = selected_option;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.submitQuestionResult(this);
    }

}
