/*
 * Reply to a video-call request, carrying the channel_id, the other user's details in the
 * LoginResponse shape, a vip_level, a call_down_time count, an ai_video_url and a btn_time. Each
 * value has a plain getter and setter. btn_time is the only value converted on the way out, from
 * its stored string to an int.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.utils.StringUtils;

public class CallVideoResponse {

    /**
     * channel_id : 21
     * to_user_base_info : {"user_id":1,"key":"KEY_PLACEHOLDER","user_info":{"user_id":30,"user_nickname":"demo_user","avatar":"\/upload\/avatar\/app_user_head\/20180816\/c7f39f8de84e69a814f60adfa798cc03f4c7db61.jpg","sex":3,"level":0,"sg_level":0,"user_type":1,"has_access_live":"ff0000","level_name":"","constellation":"\u5357\u95e8","is_vip":false},"vip_info":{"background":"LV_0","message":0,"chat":0,"video_message":0,"img_level":0},"share_url":"http:\/\/share.example:8082\/index.php?m=Share&a=index&uid=30","has_video_number":2,"have_focus_member_number":0,"collect_num":0,"about_me":"","photo_number":8}
     */

    private String channel_id;
    private int call_down_time;
    private int vip_level;
    private String btn_time;
    private String ai_video_url;
    private LoginResponse to_user_base_info;
    public String getAi_video_url() {
        return ai_video_url;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public void setAi_video_url(String ai_video_url) {
        this.ai_video_url = ai_video_url;
    }

    /**
     * btn_time is stored as the raw string from the data, but callers get an int through
     * StringUtils.toInt, so the setter and getter types differ. How null or non-numeric text
     * converts depends on that helper.
     */
    public int getBtn_time() {
        return StringUtils.toInt(btn_time);
    }

    public void setBtn_time(String btn_time) {
        this.btn_time = btn_time;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public LoginResponse getTo_user_base_info() {
        return to_user_base_info;
    }

    public void setTo_user_base_info(LoginResponse to_user_base_info) {
        this.to_user_base_info = to_user_base_info;
    }

    public int getCall_down_time() {
        return call_down_time;
    }

    public void setCall_down_time(int call_down_time) {
        this.call_down_time = call_down_time;
    }
}
