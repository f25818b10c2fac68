package com.brabeno.videoline.modle.custommsg;

import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.inter.ICustomMsg;

/**
 * Base of the custom messages the call screens receive as events: a type (14 call end, 23 gift, 25 close)
 * and the sender.
 */
public class CustomMsg implements ICustomMsg {

    private int type;

    private LoginResponse sender;

    /**
     * Text of a live-room message (CustomLiveMsg / CustomLiveGiftMsg extend this class).
     */
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LoginResponse getSender() {
        return sender;
    }

    public void setSender(LoginResponse sender) {
        this.sender = sender;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
