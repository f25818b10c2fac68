/*
 * Gathers the real-name form (two image URLs, a name and a phone number) and passes itself to
 * HttpService's submitAuth. Only the URLs travel here, so both images must already be uploaded.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Submits the real-name auth: the two uploaded ID card image URLs, name and phone (user_api/request_submit_auth_info).
 */
public class SubmitAuthInfoRequest extends BaseApi {
    private String card1;
    private String card2;
    /**
     * The person's name from the form is kept in this field, which is called nickname.
     */
    private String nickname;
    private String phone;

    public String getCard1() {
        return card1;
    }

    public void setCard1(String card1) {
        this.card1 = card1;
    }

    public String getCard2() {
        return card2;
    }

    public void setCard2(String card2) {
        this.card2 = card2;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        // The proxy is built fresh on each call.
        return movieService.submitAuth(this);
    }
}
