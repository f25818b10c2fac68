// Stand-in for the Agora RTC SDK (io.agora.rtc, served only with native code): beauty filter settings; the app
// uses the defaults.
package io.agora.rtc.video;

public class BeautyOptions {
}
