/*
 * Sends the server the user's answer to an incoming video call, made of the call's channel id and
 * a reply code, by passing this object to HttpService's replyVideo.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 回应视频通话 (VideoCallWaitActivity)
 */
public class ReplyVideoCallRequest extends BaseApi {

    /**
     * Fastjson reads this field under the key channel_id, not under its Java name.
     */
    @JSONField(name = "channel_id")
    private String channelId;
    /**
     * 1 accept, 2 refuse, as in the IM VideoCallReply.
     */
    @JSONField(name = "reply_type")
    private int replyType;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getReplyType() {
        return replyType;
    }

    /**
     * The value is not checked, so anything other than 1 or 2 is stored as given.
     */
    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.replyVideo(this);
    }
}
