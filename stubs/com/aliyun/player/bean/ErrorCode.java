// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; not served by Maven Central, native): plays nothing.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_SERVER_VOD_UNKNOWN,
    ERROR_SERVER_VOD_INVALIDVIDEO_NOTFOUND,
    ERROR_SERVER_VOD_FORBIDDEN_ILLEGALSTATUS,
    ERROR_SERVER_VOD_INVALIDVIDEO_NOSTREAM
}
