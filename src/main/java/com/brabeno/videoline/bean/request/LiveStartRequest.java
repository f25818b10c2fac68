/*
 * Holds the title and category of a live room about to be opened and passes itself to
 * HttpService's liveStart when getObservable runs.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Opens a live room with a title and a category id (live_api/live_start).
 */
public class LiveStartRequest extends BaseApi {

    private String title;

    /**
     * The category id is kept as text here, while LiveTypeRequest's type is an int.
     */
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.liveStart(this);
    }
}
