package com.brabeno.videoline.bean.response;

import java.util.List;

/**
 * Question game page data: rules, answers left today, money won so far, winner lines and the odds to choose from.
 */
public class AnswerInfoResponse {
    private String rules;
    private int times;
    private String total_money;
    private List<String> banner;
    private List<String> odds;

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<String> getOdds() {
        return odds;
    }

    public void setOdds(List<String> odds) {
        this.odds = odds;
    }
}
