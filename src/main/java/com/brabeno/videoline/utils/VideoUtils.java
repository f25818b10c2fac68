package com.brabeno.videoline.utils;

import com.brabeno.videoline.bean.info.VideoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest known state of the videos seen in this run, by video id, so a page shown again
 * (or the same video in another list) picks up a like, share or follow made elsewhere.
 */
public class VideoUtils {
    private static final Map<String, VideoInfo> videos = new HashMap<>();

    public static synchronized void saveVideo(VideoInfo video) {
        if (video == null || video.getId() == null) return;
        videos.put(video.getId(), video);
    }

    /**
     * The saved video with this id, or null.
     */
    public static synchronized VideoInfo queryVideo(String id) {
        return videos.get(id);
    }

    /**
     * Sets the viewer's follow state (attention) on every saved video of this author.
     */
    public static synchronized void updateVideoByUid(String uid, int attention) {
        for (VideoInfo video : videos.values()) {
            if (uid != null && uid.equals(video.getUid())) {
                video.setAttention(attention);
            }
        }
    }
}
