/*
 * Holds one reservation row as plain fields with get/set pairs. The list changes status after
 * loading through setStatus; the other fields are kept as set. Types are mixed: sex and status are
 * ints that default to 0, while coin and is_online stay strings.
 */
package com.brabeno.videoline.bean.info;

/**
 * One row of the reservation list (预约). status 0 is a new reservation; the list sets 2 once the user calls back.
 */
public class SubscribeInfo {

    private String user_id;
    private String user_nickname;
    private String avatar;
    private int sex;
    /**
     * coin is text rather than a number, so any cost arithmetic needs a parse first.
     */
    private String coin;
    private String create_time;
    private int status;
    /**
     * is_online is a string, not a boolean or an int, so online checks must compare text.
     */
    private String is_online;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The list writes 2 here after a call back. The setter accepts any int and does no range
     * check.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }
}
