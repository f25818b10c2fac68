/*
 * Carries end-of-video counts as int fields with plain getters and setters for fastjson to fill or
 * write.
 */
package com.brabeno.videoline.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoEndInfoResponse {

    private int total_count;
    /**
     * Renamed for JSON so the camelCase field still maps to the is_follow key, while the other
     * fields keep their snake_case names as keys.
     */
    @JSONField(name = "is_follow")
    private int isFollow;

    private int video_count;
    private int gift_count;

    public int getVideo_count() {
        return video_count;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
