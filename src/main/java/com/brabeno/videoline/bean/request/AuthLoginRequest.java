package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 微信授权登录 login_api/auth_login
 */
public class AuthLoginRequest extends BaseApi {
    private String invite_code;
    private String agent;
    private String code;
    private String uuid;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.authLogin(this);
    }
}
