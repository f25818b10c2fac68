/*
 * Reply to a private-message request: the other user's details in the LoginResponse shape, a pay
 * flag, the coin price, sex and an auth flag. Fields only store and return values, so any decision
 * about paying is made by callers.
 */
package com.brabeno.videoline.bean.response;

/**
 * 私信请求返回
 */
public class PrivateChatResponse{

    /**
     * user_info : {"user_id":1,"key":"KEY_PLACEHOLDER","user_info":{"user_id":2,"user_nickname":"demo_user","avatar":"/data/upload/20180828/f266d9b41f1880167b6cbe15c89e646b.png","sex":1,"level":0,"sg_level":0,"user_type":2,"has_access_live":"","level_name":"","constellation":"射手座","is_vip":false},"vip_info":{"background":"","message":0,"chat":0,"video_message":0,"img_level":0},"share_url":"","has_video_number":1,"have_focus_member_number":0,"collect_num":0,"about_me":"","medal":""}
     * is_pay : 0
     * pay_coin : 0
     * sex : 2
     * is_auth : 1
     */

    private LoginResponse user_info;
    /**
     * Int flag, 0 in the sample, and also 0 until set, so an absent flag looks like the sample's
     * value.
     */
    private int is_pay;
    /**
     * The coin price arrives as text even though the sample value is 0, so a numeric check needs a
     * parse, and a missing price reads null.
     */
    private String pay_coin;
    private int sex;
    /**
     * Int flag, 1 in the sample, reading 0 until set.
     */
    private int is_auth;

    public LoginResponse getUser_info() {
        return user_info;
    }

    public void setUser_info(LoginResponse user_info) {
        this.user_info = user_info;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getPay_coin() {
        return pay_coin;
    }

    public void setPay_coin(String pay_coin) {
        this.pay_coin = pay_coin;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }
}
