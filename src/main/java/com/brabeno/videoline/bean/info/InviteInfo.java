/*
 * Holds one invited-user row as three strings. income_total stays text, so any sum or comparison
 * needs a parse first, and an unset total reads as null rather than zero.
 */
package com.brabeno.videoline.bean.info;

/**
 * One invited user and the total reward earned from them.
 */
public class InviteInfo {
    private String avatar;
    private String user_nickname;
    private String income_total;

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

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }
}
