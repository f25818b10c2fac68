// Stand-in for the Agora RTC SDK (io.agora.rtc, served only with native code): the engine's event callbacks,
// each empty until a screen overrides it. RtcEngine calls them (see there for when).
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onError(int err) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onUserEnableLocalVideo(int uid, boolean enabled) {
    }

    /**
     * Figures of a finished call; the stand-in counts only its length.
     */
    public static class RtcStats {
        public int totalDuration;
    }
}
