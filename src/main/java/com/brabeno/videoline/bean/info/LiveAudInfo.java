/*
 * Plain holder for one live-room viewer. uid identifies the user, and avatar and user_nickname are
 * for display. ticket is an int that stays 0 until set, and no sorting or ranking happens here.
 */
package com.brabeno.videoline.bean.info;

/**
 * A viewer of a live room; ticket is what they gave in it.
 */
public class LiveAudInfo {
    private String uid;
    private String avatar;
    private String user_nickname;
    private int ticket;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }
}
