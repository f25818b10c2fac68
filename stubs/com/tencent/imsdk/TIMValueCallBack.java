// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): result callback with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
