/*
 * Holds one live room as plain fields. lid names the room, and title, live_image, avatar and
 * user_nickname are for display. RecyclerLiveTableAdapter reads live_image, title, user_nickname
 * and watch_number for each card; nothing here is computed or checked.
 */
package com.brabeno.videoline.bean.info;

/**
 * A live room in the square or in search results; user_id is the host.
 */
public class LiveInfo {
    private String lid;
    private String user_id;
    private String title;
    private String live_image;
    private String avatar;
    private String user_nickname;
    /**
     * Being an int, an absent count stays 0 rather than null, so the card still has a number to
     * show.
     */
    private int watch_number;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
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

    public int getWatch_number() {
        return watch_number;
    }

    public void setWatch_number(int watch_number) {
        this.watch_number = watch_number;
    }
}
