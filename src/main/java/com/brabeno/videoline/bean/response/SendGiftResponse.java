/*
 * Gift-send reply: @JSONField binds the usercoin key to userCoin and the im_data object to
 * sendInfo, so the Java names can change but the annotation strings must match the data.
 */
package com.brabeno.videoline.bean.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.bean.info.SendInfo;

public class SendGiftResponse {

    @JSONField(name = "usercoin")
    private int userCoin;
    @JSONField(name = "im_data")
    private SendInfo sendInfo;

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public SendInfo getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(SendInfo sendInfo) {
        this.sendInfo = sendInfo;
    }
}
