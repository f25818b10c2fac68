/*
 * Plain data holder for one danmaku entry, extending the library's Model so DanmuAdapter can take
 * it; all four fields are strings with a getter and setter each.
 */
package com.brabeno.live.bean;

import com.orzangleli.xdanmuku.Model;

/**
 * One flying comment: the sender's avatar, nickname and id, and the text.
 */
public class DanmuEntity extends Model {
    private String content;
    private String img;
    private String name;
    /**
     * Kept as a String; DanmuAdapter does not read it.
     */
    private String uid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
