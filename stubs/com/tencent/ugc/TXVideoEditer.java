// Stand-in for Tencent LiteAV UGC SDK (com.tencent.ugc.TXVideoEditer; native video editor, not served by Maven Central): only the members this app calls.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import java.io.File;

/**
 * The video editor's preview. Nothing is decoded or drawn here: playing lets time pass from the
 * start to the end given, telling the position every 100 ms (onPreviewProgress, ms, main thread)
 * and onPreviewFinished at the end.
 */
public class TXVideoEditer {

    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private FrameLayout previewView;
    private TXVideoPreviewListener listener;
    private boolean playing;
    private long position;
    private long endTime;
    private long tickAt;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            position = Math.min(endTime, position + now - tickAt);
            tickAt = now;
            if (listener != null) {
                listener.onPreviewProgress((int) position);
            }
            if (position >= endTime) {
                playing = false;
                if (listener != null) {
                    listener.onPreviewFinished();
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public TXVideoEditer(Context context) {
    }

    /** 0, or -1 when there is no such file. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        videoPath = path;
        return 0;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewView = param.videoView;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        this.listener = listener;
    }

    public void startPlayFromTime(long startTime, long endTime) {
        if (videoPath == null || previewView == null) {
            return;
        }
        this.position = startTime;
        this.endTime = endTime;
        play();
    }

    public void pausePlay() {
        playing = false;
        handler.removeCallbacks(ticker);
    }

    public void resumePlay() {
        if (videoPath != null && position < endTime) {
            play();
        }
    }

    public void stopPlay() {
        pausePlay();
        position = 0;
    }

    public void release() {
        stopPlay();
        listener = null;
        previewView = null;
    }

    private void play() {
        playing = true;
        tickAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK_MS);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }
}
