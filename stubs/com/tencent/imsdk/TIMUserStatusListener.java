// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): account status listener.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
