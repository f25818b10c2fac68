// Stand-in for PictureSelector 2.x (com.luck.picture.lib, LuckSiege, support-library era, not served by Maven Central): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
