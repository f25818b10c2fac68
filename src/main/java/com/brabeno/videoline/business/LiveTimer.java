/*
 * Runs an optional free-view countdown, started in the constructor, and a recurring per-minute
 * charge, started by charging(); both report through LiveTimerCallback. stop() cancels and drops
 * both, so a later charging() call builds a fresh task. Each callback call is null-checked, so
 * with a null callback the timers run without reporting.
 */
package com.brabeno.videoline.business;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.brabeno.videoline.utils.TimedTaskManager;

/**
 * 直播定时器组件【免费看，扣费计时】
 */
public class LiveTimer {

    private LiveTimerCallback callback;

    private CountDownTimer freeLookTimer;

    private TimedTaskManager chargingTask;

    public LiveTimer(boolean isOpenFreeLook, int freeTime, LiveTimerCallback callback) {
        this.callback = callback;
        // The countdown exists only when free viewing is on and freeTime, in seconds, is positive;
        // otherwise no free-time callback ever fires.
        if (isOpenFreeLook && freeTime > 0) {
            freeLookTimer = new CountDownTimer(freeTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (callback != null){
                        // Remaining time is truncated to whole seconds, for example 4500 ms
                        // reports 4.
                        callback.onFreeTime(millisUntilFinished/1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (callback != null){
                        callback.onFreeTimeEnd();
                    }
                }
            };
            freeLookTimer.start();
        }
    }

    public void stop() {
        if (chargingTask != null) {
            chargingTask.stopRunnable();
            chargingTask = null;
        }
        if (freeLookTimer != null) {
            freeLookTimer.cancel();
            freeLookTimer = null;
        }
    }

    public void charging() {
        // The task is created once and kept, so repeated calls reuse the same manager with
        // setTime(60000) until stop() clears it.
        if (chargingTask == null) {
            chargingTask = new TimedTaskManager();
            chargingTask.setTime(1000 * 60);
        }
        chargingTask.startRunnable(new TimedTaskManager.TimeTaskRunnable() {
            @Override
            public void onRunTask() {
                if (callback != null){
                   callback.doTimeCharging();
                }
                LogUtils.d("扣费中...");
            }
        },true);
    }

    public interface LiveTimerCallback {

        // 免费看回调
        void onFreeTime(long mss);
        // 免费看结束回调
        void onFreeTimeEnd();
        // 计费
        void doTimeCharging();

    }
}
