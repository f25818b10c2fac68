/*
 * Bundles the other user's id, an int type and a channel id. When getObservable is called, it
 * hands the whole bean to HttpService.getVideoLineFirstFree through a Retrofit proxy.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取视频通话首次免费信息
 */
public class VideoLineFirstFreeRequest extends BaseApi {

    /**
     * fastjson names this field to_user_id and channelId channel_id, while type keeps its Java
     * name.
     */
    @JSONField(name = "to_user_id")
    private String toUid;
    /**
     * A primitive int, so it is 0 when never set and an unset type can't be told apart from an
     * explicit 0.
     */
    private int type;
    @JSONField(name = "channel_id")
    private String channelId;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.getVideoLineFirstFree(this);
    }
}
