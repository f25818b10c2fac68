/*
 * Pairs an auth code with share_id and passes both, as this object, to HttpService's
 * packetWithdraw.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Withdraws a red packet; code is the WeChat auth code.
 */
public class PacketWithdrawRequest extends BaseApi {
    private String code;
    /**
     * Picks which shared packet is withdrawn; it is null if setShare_id is never called.
     */
    private String share_id;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.packetWithdraw(this);
    }
}
