/*
 * TXBaseMsg carrying a text content and a lid; unlike the call messages here, it sets no type code
 * of its own.
 */
package com.brabeno.videoline.bean.chat;

public class LiveForceCloseMessage extends TXBaseMsg {

    private String msg_content;

    private String lid;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
