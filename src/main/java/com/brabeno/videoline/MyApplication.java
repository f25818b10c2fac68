/*
 * Application entry that restores the logged-in user's token and id for RxRetrofitApp, starts
 * Tencent IM, and counts started activities to tell foreground from background. It also owns the
 * WorkerThread behind synchronized init, get and deInit methods, so call screens share one engine
 * holder until deInitWorkerThread ends it.
 */
package com.brabeno.videoline;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.brabeno.live.WorkerThread;
import com.brabeno.videoline.bean.response.LoginResponse;
import com.brabeno.videoline.common.Constants;
import com.brabeno.videoline.utils.ConfigUtils;
import com.brabeno.videoline.utils.im.ImMessageDispatcher;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;

public class MyApplication extends Application {

    /**
     * Set in onCreate; null before the application is created.
     */
    public static MyApplication instances;
    /**
     * 是否在电话中（TXPhoneStateListener 维护）
     */
    public static boolean isPhone = false;

    private int startedActivityCount = 0;
    private WorkerThread mWorkerThread;

    public static MyApplication getInstances() {
        return instances;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code reached from the calls below can use getInstances.
        instances = this;
        RxRetrofitApp.init(this);
        // 已登录的用户恢复请求所需的 token 和 uid
        LoginResponse userData = ConfigUtils.getUserData();
        // With no stored user data, no token or id is set.
        if (userData != null) {
            RxRetrofitApp.setToken(userData.getToken());
            RxRetrofitApp.setUserId(userData.getId());
        }
        // 已登录启动时 MainActivity 直接登录 IM，所以 IM 在这里就要初始化（LoginActivity 也会调用）
        initTim();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on start and decremented on stop, so the count is the number of
                // started activities, e.g. two started and one stopped leaves 1, still foreground.
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 初始化腾讯云IM
     */
    public void initTim() {
        TUIKit.init(this, Constants.TxContent.SDK_APPID);
        ImMessageDispatcher.start();
    }

    /**
     * 通话用的音视频引擎线程，进入通话时创建，结束时释放
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            // Application context, so the engine holder does not keep an activity alive.
            mWorkerThread = new WorkerThread(getApplicationContext());
        }
    }

    public synchronized WorkerThread getWorkerThread() {
        // Null before initWorkerThread and after deInitWorkerThread, so callers must check.
        return mWorkerThread;
    }

    public synchronized void deInitWorkerThread() {
        if (mWorkerThread != null) {
            // exit leaves the channel and destroys the engine before the reference is dropped, so
            // a later initWorkerThread starts fresh.
            mWorkerThread.exit();
            mWorkerThread = null;
        }
    }

    public boolean isApplicationInForeground() {
        return startedActivityCount > 0;
    }
}
