/*
 * Weekly withdrawal count reply: limit_num is the allowed count and use_num the count used, so
 * with the sample's 3 and 1, 2 remain.
 */
package com.brabeno.videoline.bean.response;

/**
 * 本周已提现xx次
 */
public class MammonWithdrawNumResponse {


    /**
     * limit_num : 3
     * use_num : 1
     */

    private int limit_num;
    private int use_num;

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public int getUse_num() {
        return use_num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

}
