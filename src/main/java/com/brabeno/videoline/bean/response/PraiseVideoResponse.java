/*
 * Follow reply holding follow_num as text and is_follow as an int flag; the sample shows 12 and 0,
 * and the flag reads 0 until set.
 */
package com.brabeno.videoline.bean.response;

public class PraiseVideoResponse {


    /**
     * follow_num : 12
     * is_follow : 0
     */

    private String follow_num;
    private int is_follow;

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
