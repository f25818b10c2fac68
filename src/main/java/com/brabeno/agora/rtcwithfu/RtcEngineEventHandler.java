package com.brabeno.agora.rtcwithfu;

/**
 * RTC engine callbacks a screen takes from MyRtcEngineEventHandler. They arrive on the engine's
 * thread, not the main thread.
 */
public interface RtcEngineEventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserJoined(int uid, int elapsed);
}
