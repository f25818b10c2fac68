/*
 * Sends a heartbeat request at a fixed interval while started, using one lazily created shared
 * instance. startHeartTime posts a self-reposting runnable. stopHeartTime cancels it, resets the
 * count and drops the shared instance. Each request is sent with the activity last given to
 * setBaseActivity.
 */
package com.brabeno.videoline.utils;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.activity.base.BaseActivity;
import com.brabeno.videoline.bean.request.IntervalRequest;
import com.brabeno.videoline.mvp.presenter.P;

public class UserOnlineHeartUtils {

    private int heartCount = 0;
    private boolean isStart = false;

    private static UserOnlineHeartUtils instance;
    private BaseActivity mBaseActivity;
    private static Object object = new Object();

    /**
     * Returns the static instance rather than this, so it chains only after getInstance has
     * created it.
     */
    public UserOnlineHeartUtils setBaseActivity(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        return instance;
    }

    /**
     * Double-checked locking on a static lock object, so concurrent first calls build only one
     * instance.
     */
    public static UserOnlineHeartUtils getInstance(){
        if(instance == null ){
            synchronized (object ){
                if(instance == null ){
                    instance = new UserOnlineHeartUtils();
                }
            }
        }
        return instance;
    }

    private Handler handler = new Handler();

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag is rechecked here, so a beat that is already queued does nothing once
            // stopped.
            if(isStart) {
                requestHeartBeat(mBaseActivity);
                // The config interval is in seconds: a heartbeat of 30 reposts after 30000 ms.
                handler.postDelayed(this, 1000 * ConfigUtils.getConfig().getHeartbeat());
            }
        }
    };

    /**
     * 启动心跳
     */
    public void startHeartTime() {
        if(isStart) return;
        ToastUtils.showDebugLong("心跳开始");
        isStart = true;
        // Posts without delay, so the first beat goes out at once.
        handler.post(runnable);
    }

    /**
     * 停止心跳
     */
    public void stopHeartTime() {
        if(!isStart) return;
        isStart = false;
        ToastUtils.showDebugLong("心跳停止");
        handler.removeCallbacks(runnable);
        heartCount = 0;
        // Clearing the instance makes the next getInstance build a fresh object with no activity
        // set.
        instance = null;
    }


    /**
     * 请求心跳
     */
    private void requestHeartBeat(BaseActivity baseActivity) {
        IntervalRequest request = new IntervalRequest();
        P presenter = new P();
        presenter.sendHttp(baseActivity, request);
        heartCount++;
        ToastUtils.showDebugLong("心跳" + heartCount + "次");
    }

}
