// Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege, support-library era, not served by Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A picker with no gallery UI: the files it "picks" are the ones a run or test gave to
 * setNextResult before the pick. forResult hands them to the calling activity's
 * (or fragment's) onActivityResult (RESULT_OK), or answers RESULT_CANCELED when none were given.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.RESULT_PATHS";

    private static final List<String> nextResult = new ArrayList<>();

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Sets the file paths the next pick returns (used once). */
    public static synchronized void setNextResult(String... paths) {
        nextResult.clear();
        nextResult.addAll(Arrays.asList(paths));
    }

    static synchronized ArrayList<String> takeNextResult(int max) {
        ArrayList<String> paths = new ArrayList<>(nextResult.subList(0, Math.min(max, nextResult.size())));
        nextResult.clear();
        return paths;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
