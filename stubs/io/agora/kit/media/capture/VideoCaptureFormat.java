// Stand-in for Agora's media kit demo module (io.agora.kit.media, not served): size of a captured frame.
package io.agora.kit.media.capture;

public class VideoCaptureFormat {
    private int mWidth;
    private int mHeight;

    public VideoCaptureFormat(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
