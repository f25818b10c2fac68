package com.brabeno.videoline.bean.response;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * A live room to enter (live_api/get_one_list): its id, IM group, and the host's avatar, nickname and id.
 * Serializable: it travels to LiveAudienceActivity as the extra "liveRoomInfo".
 */
public class LiveRoomInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String lid;
    private String group_id;
    private String head_image;
    private String nick;
    @JSONField(name = "user_id")
    private String userId;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
