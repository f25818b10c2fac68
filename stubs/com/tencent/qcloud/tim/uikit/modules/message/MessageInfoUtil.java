// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the app's fork; not served): builds MessageInfo rows. Custom
// data is carried as its UTF-8 bytes, unchanged.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String message) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(elem);
        return TIMMessage2MessageInfo(timMessage);
    }

    public static MessageInfo buildCustomMessage(String data) {
        return buildCustomMessage(data, "");
    }

    /**
     * The fork's form with a description (what a notification would show).
     */
    public static MessageInfo buildCustomMessage(String data, String description) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(description);
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(elem);
        return TIMMessage2MessageInfo(timMessage);
    }

    public static MessageInfo TIMMessage2MessageInfo(TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(timMessage);
        info.setMsgType(timMessage.getElement(0) instanceof TIMTextElem ? MessageInfo.MSG_TYPE_TEXT : MessageInfo.MSG_TYPE_CUSTOM);
        return info;
    }
}
