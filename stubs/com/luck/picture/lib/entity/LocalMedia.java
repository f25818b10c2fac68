// Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege, support-library era, not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.entity;

/** One picked file. Nothing is cropped or compressed here, so every path is the picked file. */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
