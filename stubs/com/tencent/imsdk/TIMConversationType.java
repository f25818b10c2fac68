// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid,
    C2C,
    Group,
    System
}
