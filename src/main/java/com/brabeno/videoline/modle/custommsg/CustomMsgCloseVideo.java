/*
 * Custom message that sets its type code to 25 on construction and carries a msg_content text.
 */
package com.brabeno.videoline.modle.custommsg;

public class CustomMsgCloseVideo extends CustomMsg {
    private String msg_content;

    public CustomMsgCloseVideo() {
        setType(25);
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
