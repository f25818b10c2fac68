/*
 * Gathers one gift sent in a live room (the room, the gift, how many and the receiving user) and
 * hands itself to HttpService's sendGift when getObservable runs.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Gives count of gift gid to host toUid in live room lid (live_api/giftTo).
 */
public class LiveSendGiftRequest extends BaseApi {

    private String lid;

    private int gid;

    /**
     * An int, so it is 0 if setCount is never called; nothing here checks that it is positive.
     */
    private int count;

    /**
     * Fastjson reads this field under the key to_uid rather than toUid.
     */
    @JSONField(name = "to_uid")
    private String toUid;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is made anew from the passed Retrofit on each call.
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.sendGift(this);
    }
}
