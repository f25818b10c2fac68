/*
 * Holds one withdrawal row as three strings with get/set pairs. income and create_time are kept as
 * the text they were set to, so any formatting or arithmetic is left to the code that reads them.
 */
package com.brabeno.videoline.bean.info;

/**
 * One withdrawal record; status is the text shown on the row.
 */
public class CashInfo {
    private String income;
    private String create_time;
    private String status;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
