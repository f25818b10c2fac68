package com.brabeno.live.bean;

import com.brabeno.videoline.bean.response.LiveGiftToBean;

/**
 * Custom message that carries its gift payload as a LiveGiftToBean.
 */
public class CustomLiveGiftMsg extends ICustomMsg {
    private LiveGiftToBean info;
    public LiveGiftToBean getInfo() {
        return info;
    }
    public void setInfo(LiveGiftToBean info) {
        this.info = info;
    }
}
