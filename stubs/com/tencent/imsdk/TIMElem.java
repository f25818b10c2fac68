// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): one element of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
}
