// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): offline push listener.
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
