package com.brabeno.videoline.bean.response;

/**
 * Answer to accepting or refusing a meeting gift: the texts for the sender and the receiver.
 */
public class GreetCallBackResponse {

    private String from_msg;
    private String to_msg;

    public String getFrom_msg() {
        return from_msg;
    }

    public void setFrom_msg(String from_msg) {
        this.from_msg = from_msg;
    }

    public String getTo_msg() {
        return to_msg;
    }

    public void setTo_msg(String to_msg) {
        this.to_msg = to_msg;
    }
}
