// Stand-in for Tencent LiteAV UGC SDK (com.tencent.liteav.audio.TXCUGCBGMPlayer; native, not served by Maven Central): only the members this app calls.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

/**
 * The background music player. There is no audio output here, so it plays nothing: startPlay
 * tells the listener set at that moment onPlayStart, after the current message (callers set the
 * listener right after startPlay); stopPlay ends it without telling.
 */
public class TXCUGCBGMPlayer {

    private static final TXCUGCBGMPlayer INSTANCE = new TXCUGCBGMPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private e listener;
    private String playing;

    private final Runnable started = new Runnable() {
        @Override
        public void run() {
            if (playing != null && listener != null) {
                listener.onPlayStart();
            }
        }
    };

    public static TXCUGCBGMPlayer getInstance() {
        return INSTANCE;
    }

    public void setOnPlayListener(e listener) {
        this.listener = listener;
    }

    public boolean startPlay(String path) {
        handler.removeCallbacks(started);
        playing = path;
        handler.post(started);
        return true;
    }

    public void stopPlay() {
        handler.removeCallbacks(started);
        playing = null;
    }
}
