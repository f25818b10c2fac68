package com.brabeno.videoline.bean.info;

/**
 * 配置里的 H5 页面地址
 */
public class WebUrlDataInfo {
    private String my_detail;
    private String user_withdrawal;
    private String about_me;
    private String user_feedback;
    private String newbie_guide;
    private String invite_share_menu;
    private String my_Level;
    private String turntable_url;

    public String getMy_detail() {
        return my_detail;
    }

    public void setMy_detail(String my_detail) {
        this.my_detail = my_detail;
    }

    public String getUser_withdrawal() {
        return user_withdrawal;
    }

    public void setUser_withdrawal(String user_withdrawal) {
        this.user_withdrawal = user_withdrawal;
    }

    public String getAbout_me() {
        return about_me;
    }

    public void setAbout_me(String about_me) {
        this.about_me = about_me;
    }

    public String getUser_feedback() {
        return user_feedback;
    }

    public void setUser_feedback(String user_feedback) {
        this.user_feedback = user_feedback;
    }

    public String getNewbie_guide() {
        return newbie_guide;
    }

    public void setNewbie_guide(String newbie_guide) {
        this.newbie_guide = newbie_guide;
    }

    public String getInvite_share_menu() {
        return invite_share_menu;
    }

    public void setInvite_share_menu(String invite_share_menu) {
        this.invite_share_menu = invite_share_menu;
    }

    public String getMy_Level() {
        return my_Level;
    }

    public void setMy_Level(String my_Level) {
        this.my_Level = my_Level;
    }

    public String getTurntable_url() {
        return turntable_url;
    }

    public void setTurntable_url(String turntable_url) {
        this.turntable_url = turntable_url;
    }
}
