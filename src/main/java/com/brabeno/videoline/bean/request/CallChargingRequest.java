package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 视频通话按分钟扣费
 */
public class CallChargingRequest extends BaseApi {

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
        return httpService.callCharging(this);
    }
}
