/*
 * End-of-live summary holding show_num and profit, both as strings exactly as received, so any
 * arithmetic needs a parse first.
 */
package com.brabeno.videoline.bean.response;

public class LiveEndResponse {
    private String show_num;
    private String profit;

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
