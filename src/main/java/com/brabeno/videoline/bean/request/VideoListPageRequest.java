/*
 * Query bean for a paged video list: callers fill in type, page and any filters, and getObservable
 * passes the whole bean to HttpService.getVideoList through a Retrofit proxy. No field is checked
 * here, so unset strings stay null and an unset page stays 0.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A page of videos of a list type (see VideoType); video_type limits it to category ids, to_user_id
 * to one user's works or likes.
 */
public class VideoListPageRequest extends BaseApi {
    private String type;
    /**
     * Page number as a primitive int that defaults to 0. Whether the first page is 0 or 1 is not
     * fixed here, so keep it in step with the callers that page through the list.
     */
    private int page;
    /**
     * Latitude and longitude are kept as text, exactly as given, with no parsing or range check in
     * this class.
     */
    private String lat;
    private String lng;
    /**
     * Optional filters described in the class comment; both stay null when the caller never sets
     * them.
     */
    private String video_type;
    private String to_user_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.getVideoList(this);
    }
}
