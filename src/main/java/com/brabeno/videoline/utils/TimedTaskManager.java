package com.brabeno.videoline.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时任务：每隔 time 毫秒在主线程执行一次任务，直到 stopRunnable。
 * startRunnable(true) runs the task at once (on the next main-loop turn) and then every time ms;
 * startRunnable(false) waits time ms first. Stopping from inside the task stops it too.
 */
public class TimedTaskManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long time;
    private TimeTaskRunnable timeTaskRunnable;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The next turn is booked first, so a stopRunnable from inside the task removes it.
            handler.postDelayed(this, time);
            if (timeTaskRunnable != null) {
                timeTaskRunnable.onRunTask();
            }
        }
    };

    public TimedTaskManager setTime(long time) {
        this.time = time;
        return this;
    }

    public TimedTaskManager setTimeTaskRunnable(TimeTaskRunnable timeTaskRunnable) {
        this.timeTaskRunnable = timeTaskRunnable;
        return this;
    }

    public void startRunnable(boolean isNow) {
        handler.removeCallbacks(task);
        if (isNow) {
            handler.post(task);
        } else {
            handler.postDelayed(task, time);
        }
    }

    public void startRunnable(TimeTaskRunnable timeTaskRunnable, boolean isNow) {
        setTimeTaskRunnable(timeTaskRunnable);
        startRunnable(isNow);
    }

    public void stopRunnable() {
        handler.removeCallbacks(task);
    }

    public interface TimeTaskRunnable {
        void onRunTask();
    }
}
