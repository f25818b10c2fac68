/*
 * Reply to the check on whether a video call is billed. It holds a charging flag, the
 * video_deduction amount as a string, the resolving_power text (720p in the sample), and address,
 * gps and ai_video_url strings.
 */
package com.brabeno.videoline.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 判断视频通话是否需要收取费用响应
 */
public class CheckIsChargingResponse {

    /**
     * is_need_charging : 0
     * video_deduction : 5
     * resolving_power : 720p
     * gps :
     * address :
     */
    private String address;
    private String gps;
    private String ai_video_url;
    /**
     * 1：扣费
     */
    @JSONField(name = "is_need_charging")
    private int isNeedCharging;
    @JSONField(name = "video_deduction")
    private String videoDeduction;
    @JSONField(name = "resolving_power")
    private String resolvingPower;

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

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getIsNeedCharging() {
        return isNeedCharging;
    }

    public void setIsNeedCharging(int isNeedCharging) {
        this.isNeedCharging = isNeedCharging;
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
}
