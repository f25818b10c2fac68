/*
 * Invite page response: income totals, the invite count, the user's code and link, and the invited
 * users as InviteInfo items. Every scalar is a String, the count included, and nothing here does
 * arithmetic on them.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.bean.info.InviteInfo;
import java.util.List;

/**
 * Invite page data and the invited users.
 */
public class InviteListResponse {
    /**
     * Both incomes are text as received; parse them before comparing or adding.
     */
    private String total_income;
    private String day_income;
    /**
     * Kept as text and not derived from the size of list.
     */
    private String invite_num;
    /**
     * Code and link the user shares to invite others.
     */
    private String invite_code;
    private String invite_url;
    /**
     * Invited users; null until set.
     */
    private List<InviteInfo> list;

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getDay_income() {
        return day_income;
    }

    public void setDay_income(String day_income) {
        this.day_income = day_income;
    }

    public String getInvite_num() {
        return invite_num;
    }

    public void setInvite_num(String invite_num) {
        this.invite_num = invite_num;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public List<InviteInfo> getList() {
        return list;
    }

    public void setList(List<InviteInfo> list) {
        this.list = list;
    }
}
