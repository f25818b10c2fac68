// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; not served by Maven Central, native): plays nothing.
package com.aliyun.player.bean;

public enum InfoCode {
    CacheSuccess,
    CacheError,
    LowMemory,
    CurrentPosition
}
