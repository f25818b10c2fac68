// Stand-in for Agora's media kit demo module (io.agora.kit.media, not served): camera capture into a
// render view and the RTC engine. A plain device: it keeps its settings and state, and delivers no frames.
package io.agora.kit.media;

import android.content.Context;
import android.opengl.GLSurfaceView;

import io.agora.kit.media.capture.VideoCaptureFrame;
import io.agora.kit.media.connector.SinkConnector;
import io.agora.rtc.RtcEngine;

public class VideoManager {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private int mFrameRate;
    /**
     * 0 front, 1 back.
     */
    private int mFacing;
    private boolean mAllocated;
    private boolean mCapturing;
    private GLSurfaceView mRenderView;
    private SinkConnector<VideoCaptureFrame> mEffectHandler;
    private RtcEngine mRtcEngine;

    private VideoManager(Context context) {
        mContext = context;
    }

    public static VideoManager createInstance(Context context) {
        return new VideoManager(context);
    }

    public void allocate(int width, int height, int frameRate, int facing) {
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        mFacing = facing;
        mAllocated = true;
    }

    /**
     * The kit draws the local preview into the view with its own GL renderer (here one that draws nothing).
     */
    public void setRenderView(GLSurfaceView view) {
        mRenderView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
            }
        });
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void connectEffectHandler(SinkConnector<VideoCaptureFrame> handler) {
        mEffectHandler = handler;
    }

    public void attachToRTCEngine(RtcEngine rtcEngine) {
        mRtcEngine = rtcEngine;
    }

    public void startCapture() {
        if (mAllocated) {
            mCapturing = true;
        }
    }

    public void stopCapture() {
        mCapturing = false;
    }

    public void deallocate() {
        mCapturing = false;
        mAllocated = false;
    }

    public void switchCamera() {
        mFacing = mFacing == 0 ? 1 : 0;
    }
}
