/*
 * Pairs a search key with a page number and passes itself to HttpService's searchMusic.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A page of the music whose name matches key.
 */
public class SearchMusicRequest extends BaseApi {
    /**
     * Null until setKey is called; no trimming or empty check is done here.
     */
    private String key;
    private int page;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.searchMusic(this);
    }
}
