/*
 * Bundles a keyword, a page and a result type into one object that HttpService's requestSearch
 * takes. The same request serves every kind of search, and only type tells them apart.
 */
package com.brabeno.videoline.bean.request;

import com.brabeno.videoline.mvp.HttpService;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * A page of search results of one type (user, video, online or music), answered as a JSON string.
 */
public class SearchRequest extends BaseApi {
    private String keyWord;
    private int page;
    /**
     * Free text with no check here, so a value outside the expected kinds is stored unchanged.
     */
    private String type;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpService httpService = retrofit.create(HttpService.class);
        return httpService.requestSearch(this);
    }
}
