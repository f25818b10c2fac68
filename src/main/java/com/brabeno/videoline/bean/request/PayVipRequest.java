/*
 * Has the same two int ids as PayRequest but passes itself to HttpService's createOrderVip
 * instead.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Creates a VIP order: pid payment method id, rid VIP rule id (pay_api/pay_vip).
 */
public class PayVipRequest extends BaseApi {
    /**
     * Both are ints, so an unset one is 0 rather than null and looks the same as an id of 0.
     */
    private int pid;
    private int rid;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.createOrderVip(this);
    }
}
