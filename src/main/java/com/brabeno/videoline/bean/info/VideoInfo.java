/*
 * Backs both the video lists and the player. As a BaseVideoSourceModel it answers getUrlSource,
 * getFirstFrame and getUUID from its own video_url, img and id fields. Those three overrides carry
 * @JSONField(serialize = false), so fastjson leaves them out when it writes this object as JSON.
 * Every other field is a plain get/set pair with no checks.
 */
package com.brabeno.videoline.bean.info;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.player.source.UrlSource;
import com.brabeno.videoline.bean.response.CommentListResponse;
import com.brabeno.videoline.inter.BaseVideoSourceModel;

/**
 * One short video as the lists and the player use it. The details (likes, follow, music, title)
 * are filled in later from get_video. response is set only when the video is opened from a
 * comment notice.
 */
public class VideoInfo extends BaseVideoSourceModel {
    private String id;
    private String uid;
    private String user_nickname;
    private String avatar;
    private String img;
    private String video_url;
    private String title;
    private String share;
    /**
     * follow_num is text; VideoListAdapter shows "0" in its place when StringUtils.isNull reports
     * it empty.
     */
    private String follow_num;
    /**
     * is_follow, attention, is_live and onLineStatus are int flags that stay 0 until set.
     */
    private int is_follow;
    private int attention;
    private int is_live;
    private int onLineStatus;
    private String music_name;
    private String music_url;
    private String music_cover;
    /**
     * VideoListAdapter shows this on the cover only in a nearby list and only when
     * StringUtils.isNull reports it non-empty.
     */
    private String address;
    private String video_type_str;
    private String invite_act_msg;
    private CommentListResponse response;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getMusic_cover() {
        return music_cover;
    }

    public void setMusic_cover(String music_cover) {
        this.music_cover = music_cover;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideo_type_str() {
        return video_type_str;
    }

    public void setVideo_type_str(String video_type_str) {
        this.video_type_str = video_type_str;
    }

    public String getInvite_act_msg() {
        return invite_act_msg;
    }

    public void setInvite_act_msg(String invite_act_msg) {
        this.invite_act_msg = invite_act_msg;
    }

    public CommentListResponse getResponse() {
        return response;
    }

    public void setResponse(CommentListResponse response) {
        this.response = response;
    }

    /**
     * A new source on each call, made from video_url.
     */
    @JSONField(serialize = false)
    @Override
    public UrlSource getUrlSource() {
        // Each call builds its own UrlSource, so a caller changing the returned source does not
        // affect later calls. A later setVideo_url is picked up on the next call.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        return urlSource;
    }

    /**
     * The cover image stands for the first frame.
     */
    @JSONField(serialize = false)
    @Override
    public String getFirstFrame() {
        // Returns img unchanged, so a null cover gives a null first frame.
        return img;
    }

    @JSONField(serialize = false)
    @Override
    public String getUUID() {
        // id also serves as the key, so two entries with the same id give the same UUID to any
        // code keyed on it.
        return id;
    }
}
