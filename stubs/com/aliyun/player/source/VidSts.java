// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; not served by Maven Central, native): plays nothing.
package com.aliyun.player.source;

/**
 * An STS-authorised source. The callers only name the type.
 */
public class VidSts {
}
