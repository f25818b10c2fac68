package com.brabeno.live.bean;

import com.brabeno.videoline.modle.custommsg.CustomMsg; // joined: the live messages' base is CustomMsg (implements inter.ICustomMsg)
import com.brabeno.videoline.bean.response.LiveGiftToBean;

/**
 * Custom message that carries its gift payload as a LiveGiftToBean.
 */
public class CustomLiveGiftMsg extends CustomMsg {
    private LiveGiftToBean info;
    public LiveGiftToBean getInfo() {
        return info;
    }
    public void setInfo(LiveGiftToBean info) {
        this.info = info;
    }
}
