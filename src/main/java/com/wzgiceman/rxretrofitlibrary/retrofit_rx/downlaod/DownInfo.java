/*
 * Describes one download for HttpDownManager.startDown: url and savePath say where the bytes come
 * from and where they go, and the listener receives the callbacks; this same object is handed back
 * through the listener's onNext once the file is in place.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.downlaod;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpDownOnNextListener;

/**
 * One download: what to fetch (url), where to put it (savePath) and who hears about it.
 */
public class DownInfo {
    private int id;
    private String url;
    private String savePath;
    private DownState state;
    private HttpDownOnNextListener listener;

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * While downloading, the manager also writes to this path plus ".tmp".
     */
    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setState(DownState state) {
        this.state = state;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }
}
