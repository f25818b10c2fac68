/*
 * Gathers app-wide constants into static nested groups: string keys, push-service identifiers,
 * storage paths, video recording limits and Tx account numbers. Each nested class initializes on
 * its first use. At that moment Path reads external storage and the clock, and Video reads
 * ConfigUtils, rather than at app start. The computed values are plain copies, so later config
 * changes do not reach them.
 */
package com.brabeno.videoline.common;

import android.os.Environment;

import com.brabeno.videoline.utils.ConfigUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 存放项目的常量
 */

public class Constants {
    public static final String VIP_MONEY = "88"; //88.00元 vip
    public static final String USERINFO = "userInfo";
    public static final String ACCOUNT = "account"; //账号
    public static final String PWD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String ROOM = "room";
    public static final String ICON_URL = "icon_url";
    public static final String CHAT_INFO = "chatInfo";
    public static final String LOGOUT = "logout";


    /**
     * 推送厂商的APP ID
     */
    public static class Push {

        // 小米推送 AppID AppKey
        public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
        public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
        // 小米华为使用BUZID
        // BUZID必须为long类型
        public static final long XM_PUSH_BUZID = 6951;
        public static final long HW_PUSH_BUZID = 6874;

        // 华为的APPID
        public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";

        // 魅族推送 AppID AppKey
        public static final String MZ_PUSH_APPID = "";
        public static final String MZ_PUSH_APPKEY = "";
        public static final long MZ_PUSH_BUZID = 0;

        // VIVO 推送
        // VIVO AppID AppKey
        public static final String VIVO_PUSH_APPID = "";
        public static final String VIVO_PUSH_APPKEY = "";
        public static final long VIVO_PUSH_BUZID = 0;
    }

    public static class Path {
        /**
         * getExternalStorageDirectory() is read once, when Path first loads, and every other path
         * here is built beneath FILE_PATH with File.separator.
         */
        public static final String FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + "dlsp";
        public static final String FILE_PATH_EER_LOG = Path.FILE_PATH + File.separator + "dlsp_crash";
        /**
         * Ends with File.separator, so a file name can be appended directly; the other directory
         * constants here end without one.
         */
        public static final String FILE_PATH_TX_LOG = Path.FILE_PATH + File.separator + "dlsp_tx" + File.separator;
        /**
         * A full file path rather than a directory. The timestamp is formatted once at class load,
         * so every use within one process gets the same name. hh is the 12-hour clock, so 14:05:09
         * and 02:05:09 on one day give the same time part, 020509.
         */
        public static final String FILE_PATH_RTC_EER_LOG = Path.FILE_PATH + File.separator + "dlsp_rtc_error" + File.separator + new SimpleDateFormat("yyyyMMddhhmmss").format(new java.util.Date()) + ".log";
        public static final String FILE_PATH_HEAD = Path.FILE_PATH + File.separator + "head";
        public static final String VIDEO_CACHE_PATH = Path.FILE_PATH + File.separator + "video" + File.separator + ".nomedia";
        public static final String VIDEO_RECORD_PATH = Path.FILE_PATH + File.separator + "record_ideo";
        public static final String VIDEO_PART_PATH = Path.FILE_PATH + File.separator + "video_part";
        public static final String VIDEO_OUT_PATH = Path.FILE_PATH + File.separator + "video_out_path";
        public static final String MUSIC_PATH = Path.FILE_PATH + File.separator + "music";
    }

    /**
     * These fields are static but not final, so other code can reassign them. Both upload limits
     * multiply the config value by 1000, for example 15 gives 15000, and fall back to 40000 while
     * getConfig() returns null.
     */
    public static class Video {
        // 录制时间最短
        public static int RECORD_DURATION_MIN = 5 * 1000;
        // 录制时间最长
        // (40 s until the config is loaded)
        public static int RECORD_DURATION_MAX = ConfigUtils.getConfig() == null ? 40 * 1000 : ConfigUtils.getConfig().getUpload_short_video_time_limit() * 1000;
        // 裁剪时间
        public static int CUT_DURATION_PERMISSION = ConfigUtils.getConfig() != null ? ConfigUtils.getConfig().getUpload_short_video_time_limit() * 1000 : 40 * 1000;
        // 设置录制码率
        public static int RECORD_VIDEO_BITRATE = 12000;
        // 设置编辑码率
        public static int EDITE_VIDEO_BITRATE = 4000;
    }

    public static class TxContent {
        // TX的信息
        public static int SDK_APPID = 0;     /*Tx提供的*/
        public static int ACCOUNT_TYPE = 22738;     /*Tx提供的*/
    }

}
