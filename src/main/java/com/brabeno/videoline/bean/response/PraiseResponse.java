/*
 * Wraps the data array as a list of PraiseInfo entries; it stays null until set.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.PraiseInfo;

import java.util.List;

public class PraiseResponse {

    private List<PraiseInfo> data;

    public List<PraiseInfo> getData() {
        return data;
    }

    public void setData(List<PraiseInfo> data) {
        this.data = data;
    }
}
