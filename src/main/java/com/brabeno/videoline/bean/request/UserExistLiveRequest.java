/*
 * Request for the userExitLive call: it carries one lid, and getObservable builds that call from a
 * Retrofit-created HttpService, passing the request itself.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class UserExistLiveRequest extends BaseApi {

    private String lid;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // Builds a new HttpService proxy on each call and hands it this object, so lid must be set
        // before the call is made.
        return retrofit.create(HttpService.class).userExitLive(this);
    }
}
