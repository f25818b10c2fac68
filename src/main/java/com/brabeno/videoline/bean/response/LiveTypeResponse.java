/*
 * Wraps a list of LiveTypeInfo under data; the list is null until set, so callers must check it
 * before iterating.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.LiveTypeInfo;

import java.util.List;

public class LiveTypeResponse {

    private List<LiveTypeInfo> data;

    public List<LiveTypeInfo> getData() {
        return data;
    }

    public void setData(List<LiveTypeInfo> data) {
        this.data = data;
    }

}
