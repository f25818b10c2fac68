/*
 * VIP purchase page bean with two nested types, PayListBean for a payment method and VipRuleBean
 * for a plan, while the rights list uses VipDetailsModel. Payment methods and plans are each
 * identified by an int id, and all prices are text.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.modle.VipDetailsModel;

import java.util.List;

/**
 * VIP page data (vip_api/get_vip_page_info): payment methods, VIP plans, the rights of a VIP
 * (details) and the end of the user's VIP (vip_time, empty when none).
 */
public class RechargeVipResponse {
    /**
     * Payment methods as PayListBean items, each identified by its int id.
     */
    private List<PayListBean> pay_list;
    private List<VipRuleBean> vip_rule;
    private List<VipDetailsModel> details;
    /**
     * Check for both null and empty, since a missing key leaves the field null rather than empty.
     */
    private String vip_time;

    public List<PayListBean> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<PayListBean> pay_list) {
        this.pay_list = pay_list;
    }

    public List<VipRuleBean> getVip_rule() {
        return vip_rule;
    }

    public void setVip_rule(List<VipRuleBean> vip_rule) {
        this.vip_rule = vip_rule;
    }

    public List<VipDetailsModel> getDetails() {
        return details;
    }

    public void setDetails(List<VipDetailsModel> details) {
        this.details = details;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    /**
     * One payment method.
     */
    public static class PayListBean {
        /**
         * Int id of the payment method; pay_name is only its label.
         */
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

    /**
     * One VIP plan: money buys day_count days; day_money is the price per day as text.
     */
    public static class VipRuleBean {
        /**
         * Int id of the plan; every price and day field below is text.
         */
        private int id;
        private String name;
        /**
         * Price of the whole plan as text. For example, money "30" with day_count "30" fits a
         * day_money of "1", but this class never computes that, so day_money is taken as received.
         */
        private String money;
        private String day_count;
        private String day_money;
        /**
         * Image link for the plan.
         */
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getDay_money() {
            return day_money;
        }

        public void setDay_money(String day_money) {
            this.day_money = day_money;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
