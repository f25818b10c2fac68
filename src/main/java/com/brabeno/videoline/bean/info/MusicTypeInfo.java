package com.brabeno.videoline.bean.info;

import java.util.List;

/**
 * A music category. In the find page's "other music" rows it also carries its tracks, split into
 * pages (music_list), and tid is the category id there.
 */
public class MusicTypeInfo {
    private int id;
    private int tid;
    private String type_name;
    private List<List<MusicListInfo>> music_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<List<MusicListInfo>> getMusic_list() {
        return music_list;
    }

    public void setMusic_list(List<List<MusicListInfo>> music_list) {
        this.music_list = music_list;
    }
}
