/*
 * Describes one track: its id, name, audio and cover links, the uploader's avatar and nickname,
 * how many videos use it, whether the viewer collected it, and a start offset. Ids and counts are
 * ints; links and names are text.
 */
package com.brabeno.videoline.bean.response;

/**
 * The track of a video (short_video_api/get_identical_music). is_collection 1 means collected.
 */
public class MusicBeanResponse {
    private int music_id;
    private String music_name;
    /**
     * Audio file address and cover image of the track.
     */
    private String music_url;
    private String cover;
    /**
     * Avatar and nickname of the user shown with the track.
     */
    private String avatar;
    private String user_nickname;
    /**
     * Number of videos using the track, as an int.
     */
    private int use_count;
    /**
     * A collect toggle has to flip this flag itself, since the setter only stores the value.
     */
    private int is_collection;
    /**
     * Offset into the track; this class does not fix its unit, so match what the player expects.
     */
    private int start_time;

    public int getMusic_id() {
        return music_id;
    }

    public void setMusic_id(int music_id) {
        this.music_id = music_id;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }
}
