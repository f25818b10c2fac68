// Stand-in for FaceUnity's FURenderer demo helper (com.faceunity, not served; the Nama renderer is native).
// A plain renderer: it keeps its settings and the beauty levels it is given. Nama is set up with the app's
// licence pack (authpack); this stand-in holds no licence key, so it refuses every pack, and like an unlicensed
// Nama it applies no effect: frames pass as they are.
package com.faceunity;

import android.content.Context;

import com.brabeno.videoline.authpack;

public class FURenderer implements OnFUControlListener {

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    private Context mContext;
    private int mMaxFaces;
    private boolean mCreateEGLContext;
    private boolean mNeedFaceBeauty;
    private int mInputTextureType;
    private OnFUDebugListener mOnFUDebugListener;
    private boolean mSurfaceCreated;
    private boolean mLicensed;

    private float mBlurLevel;
    private float mColorLevel;
    private float mRedLevel;

    private FURenderer(Builder builder) {
        mContext = builder.mContext;
        mMaxFaces = builder.mMaxFaces;
        mCreateEGLContext = builder.mCreateEGLContext;
        mNeedFaceBeauty = builder.mNeedFaceBeauty;
        mInputTextureType = builder.mInputTextureType;
        mOnFUDebugListener = builder.mOnFUDebugListener;
    }

    /**
     * Called on the GL thread once the surface exists.
     */
    public void onSurfaceCreated() {
        mSurfaceCreated = true;
        mLicensed = setup(authpack.recoverBytes());
    }

    /**
     * Nama's setup checks the licence pack against FaceUnity's keys; the stand-in has none, so it refuses.
     */
    private static boolean setup(byte[] licence) {
        return false;
    }

    /**
     * Returns the texture to show; without a licensed setup no effect is applied, so that is the input texture.
     */
    public int onDrawFrame(byte[] img, int texId, int width, int height) {
        return texId;
    }

    public void onSurfaceDestroyed() {
        mSurfaceCreated = false;
    }

    @Override
    public void onBlurLevelSelected(float level) {
        mBlurLevel = level;
    }

    @Override
    public void onColorLevelSelected(float level) {
        mColorLevel = level;
    }

    @Override
    public void onRedLevelSelected(float level) {
        mRedLevel = level;
    }

    public static class Builder {
        private Context mContext;
        private int mMaxFaces = 1;
        private boolean mCreateEGLContext;
        private boolean mNeedFaceBeauty;
        private int mInputTextureType;
        private OnFUDebugListener mOnFUDebugListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder maxFaces(int maxFaces) {
            mMaxFaces = maxFaces;
            return this;
        }

        public Builder createEGLContext(boolean createEGLContext) {
            mCreateEGLContext = createEGLContext;
            return this;
        }

        public Builder setNeedFaceBeauty(boolean needFaceBeauty) {
            mNeedFaceBeauty = needFaceBeauty;
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            mOnFUDebugListener = listener;
            return this;
        }

        public Builder inputTextureType(int inputTextureType) {
            mInputTextureType = inputTextureType;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
