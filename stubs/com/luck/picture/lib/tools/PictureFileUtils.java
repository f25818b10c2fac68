// Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege, support-library era, not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Clears the picker's cache files; this stand-in writes none, so there is nothing to delete. */
    public static void deleteCacheDirFile(Context context) {
    }
}
