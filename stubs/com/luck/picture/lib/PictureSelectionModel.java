// Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege, support-library era, not served by Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** Pick options. Crop, compress and the other view options have nothing to act on here. */
public final class PictureSelectionModel {

    private final PictureSelector selector;
    private int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Ignored, as are the other crop, compress and view options below, whereas in PictureSelector
     * each sets a picker option.
     */
    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    /**
     * Delivers the pick to the fragment's or activity's onActivityResult, after the current
     * message, as a real result would come.
     */
    public void forResult(final int requestCode) {
        final Activity activity = selector.activity;
        final Fragment fragment = selector.fragment;
        final ArrayList<String> paths = PictureSelector.takeNextResult(maxSelectNum);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = null;
                int resultCode = Activity.RESULT_CANCELED;
                if (!paths.isEmpty()) {
                    data = new Intent();
                    data.putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths);
                    resultCode = Activity.RESULT_OK;
                }
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // Activity.onActivityResult is protected, so reflection calls it directly, whereas
                // PictureSelector launches its gallery activity and the result returns through
                // startActivityForResult.
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
