package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.LiveAudInfo;

import java.util.List;

/**
 * One page of a live room's viewers (live_api/userList).
 */
public class LiveUserListResponse {
    private List<LiveAudInfo> data;

    public List<LiveAudInfo> getData() {
        return data;
    }

    public void setData(List<LiveAudInfo> data) {
        this.data = data;
    }
}
