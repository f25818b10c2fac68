package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 提交通话评价 (VideoEndEvaluateActivity): the chosen labels, each followed by "-".
 */
public class EvaluateRequest extends BaseApi {

    @JSONField(name = "channel_id")
    private String channelId;
    @JSONField(name = "to_user_id")
    private String toUid;
    private String label;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.evaluate(this);
    }
}
