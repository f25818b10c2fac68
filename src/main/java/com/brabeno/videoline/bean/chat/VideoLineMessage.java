/*
 * Carries a video call invite as a custom IM message. The no-argument constructor stamps type 12,
 * so a receiver reading the type parses this subclass. channel, call_type and msg travel as plain
 * fields next to the inherited sender.
 */
package com.brabeno.videoline.bean.chat;

/**
 * Video call invitation (type 12): the channel to join and the call type.
 */
public class VideoLineMessage extends TXBaseMsg {

    private String channel;

    private int call_type;

    private String msg;

    public VideoLineMessage() {
        setType(12);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
