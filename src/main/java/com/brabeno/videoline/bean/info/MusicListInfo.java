/*
 * Serializable music entry that adds playback state to the catalogue fields: an int playerStatus,
 * a play flag, a music_time string and an int start_time. Fields are plain with no logic; state
 * changes only through the setters.
 */
package com.brabeno.videoline.bean.info;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MusicListInfo implements Serializable {

    private int id;
    private String music_name;
    private String cover;
    private String music_author;
    private String music_url;
    /**
     * Binds the JSON key is_collection to this camel-case field as an int, unlike MusicInfo where
     * the same key is a String.
     */
    @JSONField(name = "is_collection")
    private int isCollection;
    /**
     * An int code whose values this class doesn't define; 0 when unset.
     */
    private int playerStatus;
    /**
     * The accessors are isPlay and setPlay, so bean-style tools see the property as play rather
     * than isPlay.
     */
    private boolean isPlay;
    /**
     * music_time is text while start_time is an int, so relating the two needs parsing.
     */
    private String music_time;
    private int start_time;

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getMusic_time() {
        return music_time;
    }

    public void setMusic_time(String music_time) {
        this.music_time = music_time;
    }

    public int getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMusic_author() {
        return music_author;
    }

    public void setMusic_author(String music_author) {
        this.music_author = music_author;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }
}
