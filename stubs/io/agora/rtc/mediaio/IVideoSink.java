// Stand-in for the Agora RTC SDK (io.agora.rtc, served only with native code): a custom renderer of a remote
// user's video (RtcEngine.setRemoteVideoRenderer).
package io.agora.rtc.mediaio;

public interface IVideoSink {
}
