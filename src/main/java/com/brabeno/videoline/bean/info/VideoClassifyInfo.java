/*
 * Plain holder for one video channel: an int id, which is 0 until set, and its title.
 */
package com.brabeno.videoline.bean.info;

/**
 * A video category (channel) from small_video_api/type_list.
 */
public class VideoClassifyInfo {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
