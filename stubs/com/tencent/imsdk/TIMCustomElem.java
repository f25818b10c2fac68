// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk, served only as native code): a custom element; its
// data bytes travel unchanged from sender to receiver.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private String desc = "";

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
