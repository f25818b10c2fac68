// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer; not served by Maven Central, native): plays nothing.
package com.aliyun.player;

/**
 * A player made by AliPlayerFactory.
 */
public interface AliPlayer extends IPlayer {
}
