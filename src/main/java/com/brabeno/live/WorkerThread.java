package com.brabeno.live;

import android.content.Context;
import android.util.Log;

import com.brabeno.agora.rtcwithfu.MyRtcEngineEventHandler;
import com.brabeno.videoline.utils.ConfigUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Holds the application's RTC engine for the call screens: made on first use with the App ID from the server
 * config, reporting to one MyRtcEngineEventHandler that the screens add themselves to. MyApplication makes it
 * (initWorkerThread) and ends it (deInitWorkerThread calls exit).
 */
public class WorkerThread {
    private final Context mContext;
    private final EngineConfig mEngineConfig = new EngineConfig();
    private final MyRtcEngineEventHandler mEngineEventHandler = new MyRtcEngineEventHandler();
    private RtcEngine mRtcEngine;

    public WorkerThread(Context context) {
        mContext = context;
    }

    public RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(mContext, ConfigUtils.getConfig().getApp_qgorq_key(), mEngineEventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            // 直播模式，才能设置角色
            mRtcEngine.setChannelProfile(1);
            mRtcEngine.enableVideo();
        }
        return mRtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public MyRtcEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    /**
     * cRole 1 broadcaster, 2 audience.
     */
    public void configEngine(int cRole, VideoEncoderConfiguration configuration) {
        getRtcEngine().setClientRole(cRole);
        getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    public void joinChannel(String channel, int uid) {
        getRtcEngine().joinChannel(null, channel, null, uid);
        mEngineConfig.mChannel = channel;
    }

    public void leaveChannel(String channel) {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        mEngineConfig.mChannel = null;
    }

    /**
     * Leaves the channel and destroys the engine.
     */
    public void exit() {
        leaveChannel(mEngineConfig.mChannel);
        if (mRtcEngine != null) {
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }
}
