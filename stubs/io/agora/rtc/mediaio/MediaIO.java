// Stand-in for the Agora RTC SDK (io.agora.rtc, served only with native code): the frame formats a custom
// renderer asks for.
package io.agora.rtc.mediaio;

public interface MediaIO {

    enum BufferType {
        BYTE_ARRAY
    }

    enum PixelFormat {
        I420
    }
}
