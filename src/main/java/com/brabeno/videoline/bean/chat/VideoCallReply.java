/*
 * Serializable TXBaseMsg carrying a channel, an integer reply_type and a text msg; the constructor
 * fixes type code 13, so callers fill only these fields.
 */
package com.brabeno.videoline.bean.chat;

import java.io.Serializable;

public class VideoCallReply extends TXBaseMsg implements Serializable {

    private String channel;
    private int reply_type;
    private String msg;

    public VideoCallReply() {
        setType(13);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getReply_type() {
        return reply_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    /**
     * Lists only the three fields declared here, with reply_type shown as 0 when never set;
     * inherited TXBaseMsg fields such as the type are left out.
     */
    @Override
    public String toString() {
        return "VideoCallReply{" +
                "channel='" + channel + '\'' +
                ", reply_type=" + reply_type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
