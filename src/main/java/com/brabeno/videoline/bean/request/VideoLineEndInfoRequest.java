/*
 * Holds the channel and the other party's user id for an ended call. getObservable hands the whole
 * bean to HttpService.getVideoLineEndInfo through a Retrofit proxy, so both fields should be set
 * before the request runs.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 通话结束信息 (VideoLineEndActivity)
 */
public class VideoLineEndInfoRequest extends BaseApi {

    /**
     * fastjson reads and writes these two fields under the keys channel_id and to_user_id, so
     * renaming the Java fields leaves the JSON keys unchanged.
     */
    @JSONField(name = "channel_id")
    private String channelId;
    @JSONField(name = "to_user_id")
    private String toUid;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.getVideoLineEndInfo(this);
    }
}
