/*
 * Plain data holder for one entry of the viewer's comment list, filled from the matching JSON keys
 * and read back through getters. It is Serializable with no explicit serialVersionUID, so the JVM
 * derives one from the class shape, and adding or removing a field changes it.
 */
package com.brabeno.videoline.bean.response;

import java.io.Serializable;

/**
 * One comment on the viewer's works (user_api/get_comment_list): who wrote it, when, and the video.
 */
public class CommentListResponse implements Serializable {
    /**
     * Id of the comment itself, while uid below is its author, matching user_nickname and avatar.
     */
    private int id;
    private int uid;
    private String user_nickname;
    private String avatar;
    /**
     * A display string rather than a timestamp; nothing here parses it or computes it.
     */
    private String time_desc;
    /**
     * video_id is text here, while VideoListSameRequest takes an int video_id, so convert it
     * before passing it on.
     */
    private String video_id;
    /**
     * Playback address and still image of the video the comment is on.
     */
    private String video_url;
    private String cover_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }
}
