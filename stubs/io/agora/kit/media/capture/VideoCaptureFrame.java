// Stand-in for Agora's media kit demo module (io.agora.kit.media, not served): one captured camera frame.
package io.agora.kit.media.capture;

public class VideoCaptureFrame {
    public VideoCaptureFormat mFormat;
    public int mTextureId;
    public byte[] mImage;
}
