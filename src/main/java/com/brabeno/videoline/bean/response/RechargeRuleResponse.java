/*
 * Recharge page response with two lists: the recharge options as RechargeRuleModel and the payment
 * methods as PayMenuModel.
 */
package com.brabeno.videoline.bean.response;

import com.brabeno.videoline.modle.PayMenuModel;
import com.brabeno.videoline.modle.RechargeRuleModel;
import java.util.List;

/**
 * Recharge rules and payment methods.
 */
public class RechargeRuleResponse {
    /**
     * Either list stays null until set, so check it before iterating.
     */
    private List<RechargeRuleModel> list;
    private List<PayMenuModel> pay_list;

    public List<RechargeRuleModel> getList() {
        return list;
    }

    public void setList(List<RechargeRuleModel> list) {
        this.list = list;
    }

    public List<PayMenuModel> getPay_list() {
        return pay_list;
    }

    public void setPay_list(List<PayMenuModel> pay_list) {
        this.pay_list = pay_list;
    }
}
