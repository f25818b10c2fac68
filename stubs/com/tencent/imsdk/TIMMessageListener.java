// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): new-message listener;
// returning true stops the later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
