/*
 * Holds one fans or follow row as plain fields with get/set pairs. Nothing is computed or checked
 * here: id stays a string, and level and focus stay 0 until set.
 */
package com.brabeno.videoline.bean.info;

/**
 * One row of the fans or follow list. focus is 1 when the viewer follows this user; sex arrives as text.
 */
public class AboutFansInfo {
    private String id;
    private String avatar;
    private String user_nickname;
    private String sex;
    private int level;
    private int focus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFocus() {
        return focus;
    }

    /**
     * Under the class rule only 1 means the viewer follows this user; an unset focus stays 0.
     */
    public void setFocus(int focus) {
        this.focus = focus;
    }
}
