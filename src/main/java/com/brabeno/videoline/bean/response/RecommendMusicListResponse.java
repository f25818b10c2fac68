/*
 * Recommended-music reply split into four separate lists, list_one through list_four, each a List
 * of MusicListInfo set independently. Nothing here links or merges them, so any one can be null
 * while the others are filled, and callers wanting all four must read and check each one.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.MusicListInfo;

import java.util.List;

public class RecommendMusicListResponse {
    private List<MusicListInfo> list_one;
    private List<MusicListInfo> list_two;
    private List<MusicListInfo> list_three;
    private List<MusicListInfo> list_four;

    public List<MusicListInfo> getList_one() {
        return list_one;
    }

    public void setList_one(List<MusicListInfo> list_one) {
        this.list_one = list_one;
    }

    public List<MusicListInfo> getList_two() {
        return list_two;
    }

    public void setList_two(List<MusicListInfo> list_two) {
        this.list_two = list_two;
    }

    public List<MusicListInfo> getList_three() {
        return list_three;
    }

    public void setList_three(List<MusicListInfo> list_three) {
        this.list_three = list_three;
    }

    public List<MusicListInfo> getList_four() {
        return list_four;
    }

    public void setList_four(List<MusicListInfo> list_four) {
        this.list_four = list_four;
    }
}
