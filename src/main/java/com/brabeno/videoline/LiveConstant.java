package com.brabeno.videoline;

/**
 * Constants of the auth and live screens.
 */
public class LiveConstant {
    /**
     * Qiniu key prefix of the real-name auth ID card images.
     */
    public static final String AUTH_IMG_DIR = "auth_img/";
}
