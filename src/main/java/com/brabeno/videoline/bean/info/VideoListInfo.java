package com.brabeno.videoline.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * A list of videos handed to the full-screen player in an intent extra.
 */
public class VideoListInfo implements Serializable {
    private List<VideoInfo> videos;

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
    }
}
