package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.LiveInfo;

import java.util.List;

/**
 * One page of live rooms of a category (live_api/lists).
 */
public class LiveSquareResponse {
    private List<LiveInfo> data;

    public List<LiveInfo> getData() {
        return data;
    }

    public void setData(List<LiveInfo> data) {
        this.data = data;
    }
}
