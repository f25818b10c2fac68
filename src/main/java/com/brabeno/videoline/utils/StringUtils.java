/*
 * Small string checks and conversions shared by the screens: emptiness, phone format, integer
 * parsing, the dirty-word check against the saved configuration, and completing relative image
 * paths.
 */
package com.brabeno.videoline.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brabeno.videoline.bean.response.ConfigResponse;
import com.brabeno.videoline.manage.AppConfig;

public class StringUtils {

    /**
     * null、空串或 "null" 都算空
     */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 11 位、1 开头的手机号
     */
    public static boolean isMobile(String mobile) {
        // Example: a 1 followed by ten digits passes; twelve digits or a leading 2 fail; null
        // returns false.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 转整数，不是数字时为 0
     */
    public static int toInt(String str) {
        // Surrounding spaces are trimmed first. Any failure, whether null, blank, not a number or
        // outside the int range, gives 0, so it cannot be told apart from a real zero.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 敏感词过滤：内容含配置里的敏感词（以 | 分隔）时提示并返回 false
     */
    public static boolean dirtyWordFilter(String content) {
        ConfigResponse config = ConfigUtils.getConfig();
        // Missing configuration, no configured words or null content all let the text through.
        if (config == null || isNull(config.getDirty_word()) || content == null) {
            return true;
        }
        for (String word : config.getDirty_word().split("\\|")) {
            // Empty entries from doubled separators are skipped, since an empty word would match
            // every text.
            if (!word.isEmpty() && content.contains(word)) {
                ToastUtils.showShort("内容包含敏感词，请修改后再发送");
                return false;
            }
        }
        return true;
    }

    /**
     * 服务器返回的相对路径补全为完整地址
     */
    public static String getCompleteImgUrl(String url) {
        // Blank values and any value starting with http, https included, come back unchanged.
        // Example: avatar.png becomes MAIN_URL + "/avatar.png".
        if (isNull(url) || url.startsWith("http")) {
            return url;
        }
        return AppConfig.MAIN_URL + (url.startsWith("/") ? url : "/" + url);
    }
}
