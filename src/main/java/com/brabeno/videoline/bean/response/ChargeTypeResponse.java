/*
 * Holds two int charge codes, charge and charge_vip, as the server sends them; the sample shows
 * both as 2, and either reads 0 until set.
 */
package com.brabeno.videoline.bean.response;

public class ChargeTypeResponse {

    /**
     * charge : 2
     * charge_vip : 2
     */

    private int charge;
    private int charge_vip;

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getCharge_vip() {
        return charge_vip;
    }

    public void setCharge_vip(int charge_vip) {
        this.charge_vip = charge_vip;
    }
}
