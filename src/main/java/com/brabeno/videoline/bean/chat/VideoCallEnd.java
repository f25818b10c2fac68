/*
 * Serializable TXBaseMsg with one text msg; every instance gets type code 14 from its constructor.
 */
package com.brabeno.videoline.bean.chat;

import java.io.Serializable;

public class VideoCallEnd extends TXBaseMsg implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public VideoCallEnd() {
        setType(14);
    }
}
