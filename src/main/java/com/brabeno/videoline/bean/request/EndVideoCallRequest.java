package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 结束视频通话
 */
public class EndVideoCallRequest extends BaseApi {

    /**
     * Keyed to_user_id like the other video_call_api requests (GetAddrInfoRequest, SubscribeRequest).
     */
    @JSONField(name = "to_user_id")
    private String toUid;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.endVideoCall(this);
    }
}
