package com.brabeno.videoline.modle.custommsg;

/**
 * A received custom message, as the call events carry it.
 */
public class MsgModel {

    private CustomMsg customMsg;

    public CustomMsg getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(CustomMsg customMsg) {
        this.customMsg = customMsg;
    }
}
