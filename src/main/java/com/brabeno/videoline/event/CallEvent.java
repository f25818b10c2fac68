/*
 * Mutable holder for a call event's type string, an auth flag and message content, exposed through
 * plain getters and setters.
 */
package com.brabeno.videoline.event;

public class CallEvent {
    private String type;
    private boolean isAuth;
    private String msg_content;

    public boolean isAuth() {
        return isAuth;
    }

    /**
     * The setter is named setAuth to pair with isAuth as a boolean property.
     */
    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
