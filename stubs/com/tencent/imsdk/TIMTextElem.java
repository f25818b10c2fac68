// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): a text element.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
