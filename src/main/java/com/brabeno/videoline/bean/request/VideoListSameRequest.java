/*
 * Paging query for the videos that share a track with one video. type, page and video_id are all
 * ints, and getObservable passes the bean to HttpService.hotOrNewList through a Retrofit proxy.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A page of the videos that use the same track as video_id; type 1 hot, 2 newest.
 */
public class VideoListSameRequest extends BaseApi {
    /**
     * All three fields are primitives that default to 0, so a forgotten video_id or type looks the
     * same as an explicit 0.
     */
    private int type;
    private int page;
    private int video_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.hotOrNewList(this);
    }
}
