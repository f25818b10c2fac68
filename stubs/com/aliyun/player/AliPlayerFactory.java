// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; not served by Maven Central, native): plays nothing.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Makes players that decode nothing. A player keeps its state through setDataSource, prepare,
 * start, pause, stop and release, and posts its callbacks on the main thread in the order of a
 * real one: prepare gives onLoadingBegin, onLoadingEnd and onPrepared (then start when auto-play
 * is on or start was called while preparing); the first start after a prepare gives onRenderingStart and a CurrentPosition info of 0;
 * without loop the empty media then completes at once.
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static class StandInPlayer implements AliPlayer {
        private static final int IDLE = 0;
        private static final int PREPARING = 1;
        private static final int PREPARED = 2;
        private static final int STARTED = 3;
        private static final int PAUSED = 4;
        private static final int COMPLETED = 5;
        private static final int STOPPED = 6;
        private static final int RELEASED = 7;

        private final Handler handler = new Handler(Looper.getMainLooper());
        private int state = IDLE;
        // Counts prepares, so a callback posted for an older prepare is dropped.
        private int prepareCount;
        private boolean rendered;
        // start() called while preparing: playback begins once prepared.
        private boolean startPending;
        private boolean autoPlay;
        private boolean loop;
        private long position;
        private UrlSource source;
        private Surface surface;
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private CacheConfig cacheConfig;
        private PlayerConfig config = new PlayerConfig();

        private OnPreparedListener preparedListener;
        private OnRenderingStartListener renderingStartListener;
        /**
         * This listener and the error listener are stored but never called by this stub, so no
         * size change and no load or playback failure ever reaches the caller, as they can with
         * the Aliyun player.
         */
        private OnVideoSizeChangedListener videoSizeChangedListener;
        private OnInfoListener infoListener;
        private OnLoadingStatusListener loadingStatusListener;
        private OnErrorListener errorListener;
        private OnCompletionListener completionListener;

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        /**
         * The config is only stored here, so nothing is cached, unlike the Aliyun player, which
         * caches played media as the config allows.
         */
        @Override
        public void setCacheConfig(CacheConfig cacheConfig) {
            this.cacheConfig = cacheConfig;
        }

        /**
         * The flag is ignored in this stub, whereas the Aliyun player uses it to choose hardware
         * or software decoding.
         */
        @Override
        public void enableHardwareDecoder(boolean enable) {
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        /**
         * This does nothing here, whereas the Aliyun player draws the current frame onto the
         * surface again.
         */
        @Override
        public void redraw() {
        }

        /**
         * This is always 0 in this stub, unlike the Aliyun player, which gives the width of the
         * prepared video, so a caller cannot work out an aspect ratio from it.
         */
        @Override
        public int getVideoWidth() {
            return 0;
        }

        /**
         * This is always 0 here, where the Aliyun player gives the height of the prepared video.
         */
        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
        }

        /**
         * This is always 0 here, unlike the Aliyun player, which gives the length of the prepared
         * media in milliseconds.
         */
        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            if (state == RELEASED) return;
            source = urlSource;
            state = IDLE;
            prepareCount++;
            position = 0;
        }

        @Override
        public void prepare() {
            if (state == RELEASED || source == null) return;
            state = PREPARING;
            rendered = false;
            startPending = false;
            final int count = ++prepareCount;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (count != prepareCount || state != PREPARING) return;
                    if (loadingStatusListener != null) {
                        loadingStatusListener.onLoadingBegin();
                        loadingStatusListener.onLoadingEnd();
                    }
                    state = PREPARED;
                    if (preparedListener != null) preparedListener.onPrepared();
                    if ((autoPlay || startPending) && state == PREPARED && count == prepareCount) start();
                }
            });
        }

        @Override
        public void start() {
            if (state == PREPARING) {
                startPending = true;
                return;
            }
            if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
            state = STARTED;
            if (rendered) return;
            rendered = true;
            final int count = prepareCount;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (count != prepareCount || state != STARTED) return;
                    if (renderingStartListener != null) renderingStartListener.onRenderingStart();
                    if (infoListener != null) {
                        InfoBean info = new InfoBean();
                        info.setCode(InfoCode.CurrentPosition);
                        info.setExtraValue(position);
                        infoListener.onInfo(info);
                    }
                    if (!loop && count == prepareCount && state == STARTED) {
                        state = COMPLETED;
                        if (completionListener != null) completionListener.onCompletion();
                    }
                }
            });
        }

        @Override
        public void pause() {
            startPending = false;
            if (state == STARTED) state = PAUSED;
        }

        @Override
        public void stop() {
            if (state == RELEASED || state == IDLE) return;
            state = STOPPED;
            prepareCount++;
            rendered = false;
            position = 0;
        }

        @Override
        public void reload() {
            prepare();
        }

        @Override
        public void seekTo(long position) {
            if (state == RELEASED) return;
            // Nothing is loaded, so every position is the start.
            this.position = 0;
        }

        @Override
        public void release() {
            state = RELEASED;
            prepareCount++;
            handler.removeCallbacksAndMessages(null);
            source = null;
            surface = null;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            renderingStartListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            videoSizeChangedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            loadingStatusListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }
    }
}
