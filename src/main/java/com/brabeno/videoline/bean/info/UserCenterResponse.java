/*
 * Holds the signed-in user's own profile as plain fields with get/set pairs. The attention_all,
 * attention_fans and praise counts are strings, so they can be shown as set but need parsing
 * before any arithmetic. sex and is_open_do_not_disturb are ints that default to 0 until set, and
 * nothing here checks their range.
 */
package com.brabeno.videoline.bean.info;

/**
 * Own profile for the "my" tab. Counts arrive as text; is_open_do_not_disturb is 1 when on.
 */
public class UserCenterResponse {
    private String id;
    private String user_nickname;
    private String avatar;
    private int sex;
    private String signature;
    private String address;
    /**
     * attention_all and attention_fans are text, and a parse such as Integer.parseInt throws on a
     * null or non-numeric value.
     */
    private String attention_all;
    private String attention_fans;
    private String praise;
    private String bg_img;
    /**
     * An unset value stays 0, which the class rule does not count as on; only 1 does.
     */
    private int is_open_do_not_disturb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public int getIs_open_do_not_disturb() {
        return is_open_do_not_disturb;
    }

    /**
     * A toggle that writes here should store 1 for on, to match how the field is read.
     */
    public void setIs_open_do_not_disturb(int is_open_do_not_disturb) {
        this.is_open_do_not_disturb = is_open_do_not_disturb;
    }
}
