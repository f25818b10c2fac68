/*
 * Describes a gift given during a call: the channel, the gift, the count, the receiver and the
 * sender's location. When getObservable runs it picks one of two HttpService calls from BaseApi's
 * method name. Every field is a String, so the counts and coordinates are carried as text.
 */
package com.brabeno.videoline.bean.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Gives count of gift gid to user toUid in call channel, with the sender's place. Method "SendBagGift" sends
 * a gift from the backpack (deal_api/send_bag_gift), any other a bought one (deal_api/send_gift).
 */
public class SendGiftRequest extends BaseApi {

    private String channel;

    /**
     * A String here, while the live room gift request uses an int gid.
     */
    private String gid;

    private String count;

    /**
     * Fastjson reads this field under the key to_user_id, while the live room gift request uses
     * to_uid.
     */
    @JSONField(name = "to_user_id")
    private String toUid;

    private String city;

    private String province;

    private String district;

    /**
     * The coordinates are kept as text and stay null until they are set.
     */
    private String lat;

    private String lng;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService movieService = retrofit.create(HttpService.class);
        // Putting the literal first makes the match exact and case-sensitive and false for a null
        // method. So a request with no method, or with "sendBagGift", falls through to
        // sendLineGift.
        if ("SendBagGift".equals(getMethod())) {
            return movieService.sendBagGift(this);
        }
        return movieService.sendLineGift(this);
    }
}
