package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

/**
 * Callbacks of one download, all on the main thread: onStart, updateProgress while bytes arrive,
 * then onNext with the DownInfo and onComplete once the file is in place, or onError instead.
 */
public abstract class HttpDownOnNextListener {

    public abstract void onNext(Object o);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    /**
     * The download failed; nothing was left at the save path.
     */
    public void onError(Throwable e) {
    }
}
