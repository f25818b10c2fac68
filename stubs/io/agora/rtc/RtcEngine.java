// Stand-in for the Agora RTC SDK (io.agora.rtc, served only with native code): one engine kept in memory with its
// settings and channel state; no media flows. joinChannel answers onJoinChannelSuccess (onError(101) without an
// App ID), leaveChannel answers onLeaveChannel. The other users of the channel are played through remoteUserJoined
// and remoteUserOffline, which a run or a test calls.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RtcEngine {
    /**
     * ERR_INVALID_APP_ID
     */
    private static final int ERR_INVALID_APP_ID = 101;

    private static RtcEngine sInstance;

    private final Context context;
    private final String appId;
    private IRtcEngineEventHandler handler;

    private int channelProfile;
    private int clientRole;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private int videoProfile;
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean webSdkInteroperability;
    private boolean dualStreamMode;
    private boolean previewing;
    private boolean frontCamera = true;
    private boolean cameraTorchOn;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;

    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Integer> remoteRenderModes = new HashMap<>();
    private final Map<Integer, IVideoSink> remoteRenderers = new HashMap<>();

    private String channel;
    private int uid;
    private long joinTime;
    private final Set<Integer> remoteUsers = new LinkedHashSet<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * One engine at a time: a second create before destroy gives the same engine, now reporting to the new handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(context, appId, handler);
        } else {
            sInstance.handler = handler;
        }
        return sInstance;
    }

    /**
     * Leaves the channel without callbacks and drops the engine.
     */
    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        videoProfile = profile;
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int disableAudio() {
        audioEnabled = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        webSdkInteroperability = enabled;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStreamMode = enabled;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int setRemoteRenderMode(int uid, int renderMode) {
        remoteRenderModes.put(uid, renderMode);
        return 0;
    }

    public int setRemoteVideoRenderer(int uid, IVideoSink render) {
        remoteRenderers.put(uid, render);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setCameraTorchOn(boolean isOn) {
        cameraTorchOn = isOn;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        allRemoteVideoMuted = muted;
        return 0;
    }

    /**
     * App-ID mode (no token). uid 0 lets the engine pick one. Joining while in a channel is refused (-17).
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (appId == null || appId.isEmpty()) {
            handler.onError(ERR_INVALID_APP_ID);
            return -ERR_INVALID_APP_ID;
        }
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + (int) (System.nanoTime() & 0x3fffffff);
        joinTime = System.currentTimeMillis();
        handler.onJoinChannelSuccess(channel, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinTime) / 1000);
        channel = null;
        remoteUsers.clear();
        handler.onLeaveChannel(stats);
        return 0;
    }

    // ---- inbound: the other users of the channel ----

    /**
     * A remote user joins the current channel: onUserJoined, then, while video is on and not muted,
     * onFirstRemoteVideoDecoded (720x1280). Ignored when no engine is in a channel.
     */
    public static void remoteUserJoined(int uid) {
        RtcEngine engine = sInstance;
        if (engine == null || engine.channel == null || !engine.remoteUsers.add(uid)) {
            return;
        }
        engine.handler.onUserJoined(uid, 0);
        if (engine.videoEnabled && !engine.allRemoteVideoMuted) {
            engine.handler.onFirstRemoteVideoDecoded(uid, 720, 1280, 0);
        }
    }

    /**
     * A remote user leaves: reason 0 quit, 1 dropped, 2 became audience.
     */
    public static void remoteUserOffline(int uid, int reason) {
        RtcEngine engine = sInstance;
        if (engine == null || !engine.remoteUsers.remove(uid)) {
            return;
        }
        engine.handler.onUserOffline(uid, reason);
    }

    // ---- state, for a run or a test to look at ----

    public static RtcEngine current() {
        return sInstance;
    }

    public String getChannel() {
        return channel;
    }

    public int getUid() {
        return uid;
    }

    public int getClientRole() {
        return clientRole;
    }

    public VideoCanvas getRemoteCanvas(int uid) {
        return remoteCanvases.get(uid);
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isCameraTorchOn() {
        return cameraTorchOn;
    }
}
