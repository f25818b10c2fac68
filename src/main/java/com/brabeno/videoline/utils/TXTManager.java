/*
 * Reads the device's ANDROID_ID from the system secure settings through the context's content
 * resolver and returns it as given.
 */
package com.brabeno.videoline.utils;

import android.content.Context;
import android.provider.Settings;

public class TXTManager {

    /**
     * 设备的 ANDROID_ID，登录时作为 uuid 上传
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
