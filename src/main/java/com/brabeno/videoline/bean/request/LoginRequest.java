/*
 * Gathers the mobile login form (number, verification code, sex, invite code, agent and uuid) and
 * passes itself to HttpService's login. The code is the one requested through VerifCodeRequest for
 * the same mobile number.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 验证码登录 login_api/do_login
 */
public class LoginRequest extends BaseApi {
    private String mobile;
    private String code;
    /**
     * An int with no range check here; it is 0 if setSex is never called.
     */
    private int sex;
    private String invite_code;
    private String agent;
    private String uuid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        // The proxy is built fresh from the passed Retrofit on each call, and the request object
        // itself is the call argument.
        HttpService movieService = retrofit.create(HttpService.class);
        return movieService.login(this);
    }
}
