/*
 * Serializable holder of chat session values: a LoginResponse, the isBeCall flag, call type,
 * charging flag and video deduction, resolving power, GPS and address strings, an AI video URL, a
 * channel id and a spare str. It holds state only; each accessor reads or writes one field with no
 * checks.
 */
package com.brabeno.videoline.modle;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.bean.response.LoginResponse;

import java.io.Serializable;

public class UserChatData implements Serializable {
    private LoginResponse userModel;
    /**
     * Accessors are isBeCall and setBeCall, so JavaBeans-based serializers see this property as
     * beCall, not isBeCall.
     */
    private boolean isBeCall;
    private int callType;
    private String videoDeduction;
    private String resolvingPower;
    /**
     * Likewise exposed as needCharging through isNeedCharging and setNeedCharging.
     */
    private boolean isNeedCharging;
    private String gps;
    private String address;
    private String ai_video_url;
    /**
     * fastjson maps this field to the JSON key channelName, so payloads use that key while Java
     * code calls it channelId.
     */
    @JSONField(name = "channelName")
    private String channelId;
    private String str;

    public String getAi_video_url() {
        return ai_video_url;
    }

    public void setAi_video_url(String ai_video_url) {
        this.ai_video_url = ai_video_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isBeCall() {
        return isBeCall;
    }

    public void setBeCall(boolean beCall) {
        isBeCall = beCall;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getVideoDeduction() {
        return videoDeduction;
    }

    public void setVideoDeduction(String videoDeduction) {
        this.videoDeduction = videoDeduction;
    }

    public String getResolvingPower() {
        return resolvingPower;
    }

    public void setResolvingPower(String resolvingPower) {
        this.resolvingPower = resolvingPower;
    }

    public boolean isNeedCharging() {
        return isNeedCharging;
    }

    public void setNeedCharging(boolean needCharging) {
        isNeedCharging = needCharging;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public LoginResponse getUserModel() {
        return userModel;
    }

    public void setUserModel(LoginResponse userModel) {
        this.userModel = userModel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
