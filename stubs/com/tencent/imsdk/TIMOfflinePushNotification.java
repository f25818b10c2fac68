// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): an offline push; no
// push service runs here, so none is ever made.
package com.tencent.imsdk;

public class TIMOfflinePushNotification {
    private byte[] ext = new byte[0];

    public byte[] getExt() {
        return ext;
    }
}
