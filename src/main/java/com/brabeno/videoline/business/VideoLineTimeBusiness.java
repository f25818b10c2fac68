/*
 * Drives a call's free-time countdown and per-minute charging, reporting both to
 * VideoLineTimeBusinessCallback. The countdown starts through setTimeMillis rather than the
 * constructor, and charging() runs independently of it. stop() cancels and clears both, after
 * which either one can be started again.
 */
package com.brabeno.videoline.business;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.LogUtils;
import com.brabeno.videoline.utils.TimedTaskManager;

/**
 * 描述: 视频连线计时工具类
 */
public class VideoLineTimeBusiness {

    private VideoLineTimeBusinessCallback mCallback;
    private CountDownTimer freeTimer;

    // minute charging
    private TimedTaskManager chargingTask;


    public VideoLineTimeBusiness(VideoLineTimeBusinessCallback callback) {
        mCallback = callback;
    }

    public void setTimeMillis(long millis) {
        // A zero or negative duration is ignored and leaves any running countdown untouched.
        if (millis > 0) {
            // Cancelling first keeps an earlier countdown from firing its ticks and end callback
            // alongside the new one.
            if (freeTimer != null) {
                freeTimer.cancel();
            }
            freeTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCallback != null) {
                        // Seconds left, truncated: 59999 ms reports 59.
                        mCallback.onFreeTime(millisUntilFinished / 1000);
                    }
                }

                @Override
                public void onFinish() {
                    if (mCallback != null) {
                        mCallback.onFreeTimeEnd();
                    }
                }
            };
            freeTimer.start();
        }
    }

    public void stop() {

        if (chargingTask != null){
            chargingTask.stopRunnable();
            chargingTask = null;
        }
        if (freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
    }

    public void charging() {
        // Built lazily and kept, so repeated charging() calls reuse one manager with
        // setTime(60000) until stop() clears it.
        if (chargingTask == null) {
            chargingTask = new TimedTaskManager();
            chargingTask.setTime(1000 * 60);
        }
        chargingTask.startRunnable(new TimedTaskManager.TimeTaskRunnable() {
            @Override
            public void onRunTask() {
                if (mCallback != null){
                    mCallback.doTimeCharging();
                }
                LogUtils.i("扣费中...");
            }
        },true);
    }

    public interface VideoLineTimeBusinessCallback {
        void onFreeTime(long mss);

        void onFreeTimeEnd();

        void doTimeCharging();
    }

}
