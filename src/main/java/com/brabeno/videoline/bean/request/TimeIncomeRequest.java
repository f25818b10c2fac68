/*
 * Asks how much a video call earned over its length, using the call's channel id, by passing
 * itself to HttpService's getTimeIncome.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取视频通话时长收益情况
 */
public class TimeIncomeRequest extends BaseApi {

    /**
     * Fastjson reads this field under the key channel_id, the same key ReplyVideoCallRequest uses.
     */
    @JSONField(name = "channel_id")
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.getTimeIncome(this);
    }
}
