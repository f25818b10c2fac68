/*
 * Sends a live charging call for a target user: getObservable creates the HttpService proxy and
 * passes this object, including toUid, to liveCharging.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

public class LiveChargingRequest extends BaseApi {

    /**
     * fastjson writes this field as touid, not to_user_id or to_uid as the other request classes
     * here use.
     */
    @JSONField(name = "touid")
    private String toUid;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.liveCharging(this);

    }
}
