/*
 * Response bean for the mammon page: balances, a speed count, share text and link, rules, and the
 * countdown to the next packet. The money fields and times are Strings, so callers parse them
 * before comparing or counting down.
 */
package com.brabeno.videoline.bean.response;

/**
 * Mammon page data. times is the seconds until the next red packet, "0" when it can be taken now.
 */
public class MammonInfoResponse {
    /**
     * Balances as text; money, limit_money and red_money are not parsed or checked against each
     * other here.
     */
    private String money;
    /**
     * An int count that defaults to 0 when missing.
     */
    private int speed_num;
    /**
     * Link, title and body used when the page is shared.
     */
    private String share_url;
    private String share_title;
    private String share_content;
    private String des;
    private String nickname;
    /**
     * Text amount; nothing here compares money with it.
     */
    private String limit_money;
    private String rules;
    /**
     * Seconds as text. For example, "90" parses to 90 for a countdown, and "0" means the packet is
     * ready; a null value makes Integer.parseInt throw, so check it first.
     */
    private String times;
    private String red_money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getSpeed_num() {
        return speed_num;
    }

    public void setSpeed_num(int speed_num) {
        this.speed_num = speed_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public void setLimit_money(String limit_money) {
        this.limit_money = limit_money;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getRed_money() {
        return red_money;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }
}
