/*
 * Wraps the data array as a list of PrivatePhotoInfo entries, null until set; nothing here filters
 * or orders them.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.PrivatePhotoInfo;

import java.util.List;

public class PrivateImgResponse {

    private List<PrivatePhotoInfo> data;

    public List<PrivatePhotoInfo> getData() {
        return data;
    }

    public void setData(List<PrivatePhotoInfo> data) {
        this.data = data;
    }
}
