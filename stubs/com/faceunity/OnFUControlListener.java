// Stand-in for FaceUnity's demo helpers (com.faceunity, not served; Nama is native): what a beauty panel sets on the renderer.
package com.faceunity;

public interface OnFUControlListener {
    /**
     * 磨皮, 0..1.
     */
    void onBlurLevelSelected(float level);

    /**
     * 美白, 0..1.
     */
    void onColorLevelSelected(float level);

    /**
     * 红润, 0..1.
     */
    void onRedLevelSelected(float level);
}
