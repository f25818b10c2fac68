/*
 * Holds one video-call history row as three plain strings with getters and setters; nothing is
 * checked or converted, so an unset field reads back as null.
 */
package com.brabeno.videoline.modle;

/**
 * One row of the video-call history.
 */
public class CuckooVideoCallListModel {

    private String avatar;
    private String user_nickname;
    /**
     * Kept as text exactly as given; nothing here parses it as a date.
     */
    private String create_time;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
