/*
 * Plain holder of a music entry: id, name, cover, author, URL and a collection marker, with
 * getters and setters only.
 */
package com.brabeno.videoline.bean.info;

public class MusicInfo {

    /**
     * An int id, reading as 0 when unset.
     */
    private int id;
    private String music_name;
    private String cover;
    private String music_author;
    private String music_url;
    /**
     * Held as a String here, whereas MusicListInfo maps the same is_collection key to an int, so
     * code moving data between the two must convert it.
     */
    private String is_collection;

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

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }
}
