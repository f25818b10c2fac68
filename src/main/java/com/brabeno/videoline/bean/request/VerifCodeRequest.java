/*
 * Asks the server to send a login verification code to one mobile number; that code later goes
 * into a LoginRequest with the same number.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 发送登录验证码 login_api/code
 */
public class VerifCodeRequest extends BaseApi {
    /**
     * The format of the number is not checked here.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.getVerifCode(this);
    }
}
