package com.brabeno.videoline.bean.request;

/**
 * Answer to a submitted question (answer_api/sure_result). is_right is 1 when the chosen option
 * was right; money is what this answer won, total_money and times the new totals.
 */
public class SubmitQuestionResultResponse {
    private int is_right;
    private String right_option;
    private String money;
    private String total_money;
    private int times;

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public String getRight_option() {
        return right_option;
    }

    public void setRight_option(String right_option) {
        this.right_option = right_option;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
