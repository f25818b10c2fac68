/*
 * Holds the app-wide settings the server sends in one reply. These cover upgrade details, polling
 * intervals, feature switches, prices and fee text, splash content, share text,
 * cloud-communication settings and a nested set of web page addresses. Most values are kept as the
 * raw strings from the data, including numeric flags such as "1"; a few counts and durations are
 * ints. Every method only reads or writes its own field, so any parsing or defaulting happens in
 * callers.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.WebUrlDataInfo;

public class ConfigResponse {

    /**
     * android_download_url : http://download.example
     * android_app_update_des : 1.更换新密钥，提升安全性\r\n2.修复一些bug，提升用户体验
     * android_version : 2.0.1
     * is_force_upgrade : 1
     * live_heart_time : 10
     * custom_service_qq : 10000
     * dirty_word : 三级片|脏妈
     * open_video_chat : 1
     * open_invite : 1
     * open_custom_video_charge_coin : 2
     * splash_content : 下载并安装我们指定的APP，应用即可获得两个免费名额
     * splash_img_url : /upload/20180911/550f1e7a62a10d0daa3872550b434656.png
     * splash_url : http://splash.example
     * auth_type : 2
     * is_open_check_huang : 1 // 是否启用截图检测
     */

    private String android_download_url;
    private String android_app_update_des;
    /**
     * Version kept as text such as 2.0.1, so a comparison needs a per-segment parse: plain string
     * order puts 2.0.10 before 2.0.9.
     */
    private String android_version;
    /**
     * Flag kept as text, "1" in the sample. A check written as "1".equals(value) stays false,
     * rather than throwing, when the field is null.
     */
    private String is_force_upgrade;
    /**
     * Interval kept as text, "10" in the sample, and parsed by callers. heartbeat and
     * video_call_time_out are ints instead, so similar timings need different handling.
     */
    private String live_heart_time;
    private String live_in_alert;
    /**
     * A second interval string, separate from live_heart_time, with the same need to parse before
     * use.
     */
    private String tab_live_heart_time;
    private String custom_service_qq;
    /**
     * Blocked words joined by | in one string. Because String.split takes a regex, splitting must
     * use "\\|"; a bare "|" would break the text into single characters.
     */
    private String dirty_word;
    /**
     * open_video_chat, open_invite and open_custom_video_charge_coin are switches sent as text,
     * "1" in the sample, not as booleans.
     */
    private String open_video_chat;
    private String open_invite;
    private String open_custom_video_charge_coin;
    private String splash_content;
    private String upload_certification;    // 是否开启上传认证
    /**
     * In the sample this is a path starting with /upload, not a full address, so loading it needs
     * the server address joined in front. splash_url, by contrast, holds a full address.
     */
    private String splash_img_url;
    private String splash_url;
    private String auth_type;               // 认证类型
    //截图检测,等于1的时候上传截图
    private String is_open_check_huang;

    //0.1  用于计算rate
    private String check_huang_rate;

    //私信
    private String is_open_chat_pay;
    /**
     * is_open_chat_pay and this price are both strings, so a missing value reads null, not "0",
     * and callers must tell the two apart.
     */
    private String private_chat_money;

    private String private_photos;    // 私密照片

    //帮助与反馈
    private String system_message;
    // 货币名称
    private String currency_name;
    //视频聊天留言
    private String video_call_msg_alert;

    //分享
    private String share_title;
    /**
     * share_title and share_content are plain text, returned exactly as set.
     */
    private String share_content;
    /**
     * Int switch kept apart from the dirty_word text; it reads 0 until set, while the String
     * fields read null.
     */
    private int has_dirty_words;

    //在线视频时长
    private int video_call_time_out;
    /**
     * Deduction amount as text, like the videoDeduction in CheckIsChargingResponse, so arithmetic
     * needs a parse first.
     */
    private String video_deduction;
    //上传短视频长度限制
    private int upload_short_video_time_limit;
    //app秘钥, 高斯模糊
    private String app_qgorq_key;
    //第一个界面轮询时长
    private int heartbeat;
    //直播通话费用提醒
    private String call_notice_msg;

    private String call_down_notice_msg;//交友，线下招嫖的提示内容

    /**
     * accountType, sdkappid and group_id are plain strings, read as sent and null until set.
     */
    private String accountType;//云通讯

    private String sdkappid;//云通讯

    private String group_id;//云通讯

    /**
     * Nested WebUrlDataInfo object, null until set, so callers reaching into it for a page address
     * must check it first.
     */
    private WebUrlDataInfo app_h5;

    //离开直播间通知
    public String getLive_in_alert() {
        return live_in_alert;
    }

    public void setLive_in_alert(String live_in_alert) {
        this.live_in_alert = live_in_alert;
    }

    //轮询时间
    public String getLive_heart_time() {
        return live_heart_time;
    }

    public void setLive_heart_time(String live_heart_time) {
        this.live_heart_time = live_heart_time;
    }

    public String getCall_notice_msg() {
        return call_notice_msg;
    }

    public void setCall_notice_msg(String call_notice_msg) {
        this.call_notice_msg = call_notice_msg;
    }

    public String getCall_down_notice_msg() {
        return call_down_notice_msg;
    }

    public void setCall_down_notice_msg(String call_down_notice_msg) {
        this.call_down_notice_msg = call_down_notice_msg;
    }

    public int getHas_dirty_words() {
        return has_dirty_words;
    }

    public void setHas_dirty_words(int has_dirty_words) {
        this.has_dirty_words = has_dirty_words;
    }

    /**
     * Int timing that reads 0 until set, so a 0 cannot tell a missing value from an explicit zero.
     */
    public int getVideo_call_time_out() {
        return video_call_time_out;
    }

    public void setVideo_call_time_out(int video_call_time_out) {
        this.video_call_time_out = video_call_time_out;
    }

    /**
     * Short-video length limit as an int; as with the other ints, 0 here means either unset or an
     * explicit zero.
     */
    public int getUpload_short_video_time_limit() {
        return upload_short_video_time_limit;
    }

    public void setUpload_short_video_time_limit(int upload_short_video_time_limit) {
        this.upload_short_video_time_limit = upload_short_video_time_limit;
    }

    /**
     * Int polling interval; unlike live_heart_time it needs no parse, and it reads 0 until set.
     */
    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSdkappid() {
        return sdkappid;
    }

    public void setSdkappid(String sdkappid) {
        this.sdkappid = sdkappid;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getPrivate_photos() {
        return private_photos;
    }

    public void setPrivate_photos(String private_photos) {
        this.private_photos = private_photos;
    }

    /**
     * Key returned exactly as stored; nothing here checks or changes it.
     */
    public String getApp_qgorq_key() {
        return app_qgorq_key;
    }

    public void setApp_qgorq_key(String app_qgorq_key) {
        this.app_qgorq_key = app_qgorq_key;
    }

    public String getVideo_deduction() {
        return video_deduction;
    }

    public void setVideo_deduction(String video_deduction) {
        this.video_deduction = video_deduction;
    }

    public String getTab_live_heart_time() {
        return tab_live_heart_time;
    }

    public void setTab_live_heart_time(String tab_live_heart_time) {
        this.tab_live_heart_time = tab_live_heart_time;
    }

    public String getSystem_message() {
        return system_message;
    }

    public void setSystem_message(String system_message) {
        this.system_message = system_message;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    //是否开启私信
    public String getIs_open_chat_pay() {
        return is_open_chat_pay;
    }

    public void setIs_open_chat_pay(String is_open_chat_pay) {
        this.is_open_chat_pay = is_open_chat_pay;
    }

    //私信价格
    public String getPrivate_chat_money() {
        return private_chat_money;
    }

    public void setPrivate_chat_money(String private_chat_money) {
        this.private_chat_money = private_chat_money;
    }

    public String getVideo_call_msg_alert() {
        return video_call_msg_alert;
    }

    public void setVideo_call_msg_alert(String video_call_msg_alert) {
        this.video_call_msg_alert = video_call_msg_alert;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getUpload_certification() {
        return upload_certification;
    }

    public void setUpload_certification(String upload_certification) {
        this.upload_certification = upload_certification;
    }

    public String getIs_open_check_huang() {
        return is_open_check_huang;
    }

    public void setIs_open_check_huang(String is_open_check_huang) {
        this.is_open_check_huang = is_open_check_huang;
    }

    /**
     * Rate kept as text such as 0.1. Float.parseFloat turns that into 0.1f, while null throws
     * NullPointerException and an empty string throws NumberFormatException.
     */
    public String getCheck_huang_rate() {
        return check_huang_rate;
    }

    public void setCheck_huang_rate(String check_huang_rate) {
        this.check_huang_rate = check_huang_rate;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getSplash_url() {
        return splash_url;
    }

    public void setSplash_url(String splash_url) {
        this.splash_url = splash_url;
    }

    public String getSplash_img_url() {
        return splash_img_url;
    }

    public void setSplash_img_url(String splash_img_url) {
        this.splash_img_url = splash_img_url;
    }

    public String getSplash_content() {
        return splash_content;
    }

    public void setSplash_content(String splash_content) {
        this.splash_content = splash_content;
    }

    public String getOpen_custom_video_charge_coin() {
        return open_custom_video_charge_coin;
    }

    public void setOpen_custom_video_charge_coin(String open_custom_video_charge_coin) {
        this.open_custom_video_charge_coin = open_custom_video_charge_coin;
    }

    public String getOpen_invite() {
        return open_invite;
    }

    public void setOpen_invite(String open_invite) {
        this.open_invite = open_invite;
    }

    public String getOpen_video_chat() {
        return open_video_chat;
    }

    public void setOpen_video_chat(String open_video_chat) {
        this.open_video_chat = open_video_chat;
    }

    public String getDirty_word() {
        return dirty_word;
    }

    public void setDirty_word(String dirty_word) {
        this.dirty_word = dirty_word;
    }

    public String getCustom_service_qq() {
        return custom_service_qq;
    }

    public void setCustom_service_qq(String custom_service_qq) {
        this.custom_service_qq = custom_service_qq;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    public String getAndroid_app_update_des() {
        return android_app_update_des;
    }

    public void setAndroid_app_update_des(String android_app_update_des) {
        this.android_app_update_des = android_app_update_des;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getIs_force_upgrade() {
        return is_force_upgrade;
    }

    public void setIs_force_upgrade(String is_force_upgrade) {
        this.is_force_upgrade = is_force_upgrade;
    }

    public WebUrlDataInfo getApp_h5() {
        return app_h5;
    }

    public void setApp_h5(WebUrlDataInfo app_h5) {
        this.app_h5 = app_h5;
    }
}
