/*
 * Carries one live room id and turns itself into the liveRoom call of an HttpService proxy made
 * from the given Retrofit.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * The live room with lid id (live_api/get_one_list).
 */
public class LiveRoomInfoRequest extends BaseApi {

    /**
     * Null until setId is called.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is made anew from the passed Retrofit on every call, and the whole object, not
        // just id, is the call's argument.
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.liveRoom(this);
    }
}
