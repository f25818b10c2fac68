/*
 * Pairs a music category with a page and passes itself to HttpService's getTypeMusicList.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A page of the music of one category (musicType is the category id).
 */
public class TypeMusicListRequest extends BaseApi {
    /**
     * An int, so it is 0 until setPage is called.
     */
    private int page;
    /**
     * The category id is kept as text here, while MusicTypeRequest's id is an int.
     */
    private String musicType;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.getTypeMusicList(this);
    }
}
