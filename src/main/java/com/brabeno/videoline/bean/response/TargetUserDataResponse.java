/*
 * Holds another user's profile page as read from a server response: id, avatar and background
 * image, nickname, signature, sex, follow state, two counts, a video value and two int flags.
 * Every field is reached only through a plain getter and setter pair, and no setter checks, trims
 * or converts what it stores.
 */
package com.brabeno.videoline.bean.response;

/**
 * Another user's page. attention is "1" when the viewer follows this user; the counts are text.
 */
public class TargetUserDataResponse {
    private String id;
    private String avatar;
    private String bg_img;
    private String user_nickname;
    private String signature;
    private int sex;
    private String attention;
    /**
     * attention_all and attention_fans are strings, so they can be shown as given but must be
     * parsed before any arithmetic, and that parse has to allow for null or non-numeric text.
     */
    private String attention_all;
    private String attention_fans;
    /**
     * video_deduction is kept as text like the counts, so any numeric use needs the same parsing.
     */
    private String video_deduction;
    /**
     * sex, is_live and is_black are ints, so they read 0 when never set, while every String field
     * reads null.
     */
    private int is_live;
    private int is_black;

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

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getAttention_all() {
        return attention_all;
    }

    public void setAttention_all(String attention_all) {
        this.attention_all = attention_all;
    }

    public String getAttention_fans() {
        return attention_fans;
    }

    public void setAttention_fans(String attention_fans) {
        this.attention_fans = attention_fans;
    }

    public String getVideo_deduction() {
        return video_deduction;
    }

    public void setVideo_deduction(String video_deduction) {
        this.video_deduction = video_deduction;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }
}
