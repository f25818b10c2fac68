/*
 * Keeps one Subscription per tag in a map guarded by the instance lock, so the requests
 * HttpManager starts can be cancelled from elsewhere: cancel stops one tag, while cancelAll stops
 * and forgets every tag.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 按请求标识（method）管理进行中的请求，可单独或全部取消
 */
public class RxApiManager {
    private static RxApiManager sInstance;
    private final Map<Object, Subscription> maps = new HashMap<>();

    /**
     * Lazily created; the synchronized method ensures concurrent first calls still make one
     * instance.
     */
    public static synchronized RxApiManager get() {
        if (sInstance == null) {
            sInstance = new RxApiManager();
        }
        return sInstance;
    }

    public synchronized void add(Object tag, Subscription subscription) {
        maps.put(tag, subscription);
    }

    public synchronized void remove(Object tag) {
        maps.remove(tag);
    }

    public synchronized void cancel(Object tag) {
        // Unknown tags are ignored, and a subscription that has already ended is only dropped from
        // the map.
        Subscription subscription = maps.remove(tag);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public synchronized void cancelAll() {
        for (Subscription subscription : maps.values()) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        maps.clear();
    }
}
