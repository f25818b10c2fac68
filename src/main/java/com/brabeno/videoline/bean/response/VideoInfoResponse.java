/*
 * Holds one video's display data as read from the server: title and type, the author's nickname,
 * avatar and address, a follow count as text, the viewer's flags, the author's state, background
 * music name and cover, a share value and a nested red-packet object. Every field has a plain
 * getter and setter, with no checks or conversions.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.RedPacketInfo;

/**
 * Details of one video from short_video_api/get_video. is_follow is the viewer's like, user_is_follow
 * the viewer's follow of the author, status the author's online state (0 off, 1 on, 3 busy).
 */
public class VideoInfoResponse {
    private String title;
    private String video_type;
    private String user_nickname;
    private String avatar;
    private String address;
    /**
     * follow_num is a string rather than an int, so it can be shown directly but must be parsed,
     * with null and bad text handled, before it is counted.
     */
    private String follow_num;
    /**
     * The int flags is_follow, status, user_is_follow and is_live read 0 whenever they are never
     * set, which is also the value status uses for offline.
     */
    private int is_follow;
    private String share;
    private int status;
    private int user_is_follow;
    private int is_live;
    private String music_name;
    private String music_cover;
    /**
     * red_packet is the only nested object here; it stays null until setRed_packet is called, so
     * callers check it before reading any packet field.
     */
    private RedPacketInfo red_packet;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_is_follow() {
        return user_is_follow;
    }

    public void setUser_is_follow(int user_is_follow) {
        this.user_is_follow = user_is_follow;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_cover() {
        return music_cover;
    }

    public void setMusic_cover(String music_cover) {
        this.music_cover = music_cover;
    }

    public RedPacketInfo getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(RedPacketInfo red_packet) {
        this.red_packet = red_packet;
    }
}
