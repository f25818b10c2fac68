/*
 * Pairs a payment method's numeric id with its display name; both are plain bean properties, and
 * the id is 0 until set.
 */
package com.brabeno.videoline.modle;

/**
 * One payment method of the recharge page.
 */
public class PayMenuModel {
    private int id;
    private String pay_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }
}
