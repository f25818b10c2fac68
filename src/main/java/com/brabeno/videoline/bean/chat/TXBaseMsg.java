package com.brabeno.videoline.bean.chat;

import com.brabeno.videoline.bean.response.LoginResponse;

/**
 * Base of the one-to-one custom IM messages: the JSON of a subclass travels as the custom element's data, and
 * its type (12 call, 13 call reply, 14 call end, 23 gift, 25 force close) says which subclass to parse.
 */
public class TXBaseMsg {

    private int type;

    private LoginResponse sender;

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
}
