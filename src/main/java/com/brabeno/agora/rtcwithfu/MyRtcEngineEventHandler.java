/*
 * Fans out the five engine callbacks it overrides to a list of RtcEngineEventHandler listeners, in
 * the order they were added. Screens join and leave the list through addEventHandler and
 * removeEventHandler. Each callback walks a snapshot of the copy-on-write list, so a listener
 * added or removed during a callback only changes later dispatches.
 */
package com.brabeno.agora.rtcwithfu;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one engine event handler the WorkerThread gives to RtcEngine.create. It passes each callback
 * on to every screen that added itself, so screens can come and go while the engine lives on.
 */
public class MyRtcEngineEventHandler extends IRtcEngineEventHandler {

    /**
     * Copy-on-write, so walking the list on the engine thread does not throw when a screen adds or
     * removes itself from another thread.
     */
    private final CopyOnWriteArrayList<RtcEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addEventHandler(RtcEngineEventHandler handler) {
        // addIfAbsent keeps one entry per handler by equals, so registering twice does not deliver
        // each callback twice.
        mHandlers.addIfAbsent(handler);
    }

    public void removeEventHandler(RtcEngineEventHandler handler) {
        mHandlers.remove(handler);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (RtcEngineEventHandler handler : mHandlers) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (RtcEngineEventHandler handler : mHandlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (RtcEngineEventHandler handler : mHandlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        for (RtcEngineEventHandler handler : mHandlers) {
            handler.onUserMuteVideo(uid, muted);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (RtcEngineEventHandler handler : mHandlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }
}
