/*
 * Share reward reply holding share_number as an int, 1000 in the sample and 0 until set.
 */
package com.brabeno.videoline.bean.response;

/**
 * 分享 返回金币
 */
public class ShareNumResponse {

    /**
     * share_number : 1000
     */

    private int share_number;

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

}
