package com.brabeno.videoline.bean.response;

/**
 * Order to hand to a payment app: type 1 is Alipay with alipay_pay_info, any other type WeChat with pay_info (JSON text).
 */
public class PayResponse {
    private int type;
    private String alipay_pay_info;
    private String pay_info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlipay_pay_info() {
        return alipay_pay_info;
    }

    public void setAlipay_pay_info(String alipay_pay_info) {
        this.alipay_pay_info = alipay_pay_info;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }
}
