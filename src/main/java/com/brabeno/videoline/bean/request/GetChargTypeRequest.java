/*
 * Calls getChargeType with only the uid inherited from BaseApi, not this object, so the class has
 * no fields of its own to send.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 获取扣费类型
 */
public class GetChargTypeRequest extends BaseApi {


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService paymentService = retrofit.create(HttpService.class);
        return paymentService.getChargeType(getUid());
    }

}
