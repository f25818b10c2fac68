/*
 * Carries the profile values returned after an update: avatar, nickname, sex, signature and
 * birthday, each behind a plain getter and setter.
 */
package com.brabeno.videoline.bean.response;

/**
 * Profile as stored after an update.
 */
public class UploadUserInfoResponse {
    private String avatar;
    private String user_nickname;
    private int sex;
    private String sign;
    /**
     * birthday is free text; nothing here fixes its format, so any date parsing happens in the
     * caller.
     */
    private String birthday;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
