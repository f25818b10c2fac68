package com.brabeno.videoline.bean.chat;

import com.brabeno.videoline.bean.info.SendInfo;

/**
 * Gift message (type 23). from_msg is the sender's text, to_msg the receiver's; mid above 0 marks a meeting
 * gift, which the receiver accepts or refuses, and isgreet marks the answer to one.
 */
public class GiftMessage extends TXBaseMsg {

    private String prop_icon;

    private String from_msg;

    private String to_msg;

    private int giftType;

    private boolean isgreet;

    private int mid;

    public GiftMessage() {
        setType(23);
    }

    /**
     * Takes the gift fields of a sent gift; mid comes with a meeting gift.
     */
    public void setData(SendInfo info) {
        prop_icon = info.getProp_icon();
        from_msg = info.getFrom_msg();
        to_msg = info.getTo_msg();
        mid = info.getMid();
    }

    public String getProp_icon() {
        return prop_icon;
    }

    public void setProp_icon(String prop_icon) {
        this.prop_icon = prop_icon;
    }

    public String getFrom_msg() {
        return from_msg;
    }

    public void setFrom_msg(String from_msg) {
        this.from_msg = from_msg;
    }

    public String getTo_msg() {
        return to_msg;
    }

    public void setTo_msg(String to_msg) {
        this.to_msg = to_msg;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public boolean isIsgreet() {
        return isgreet;
    }

    public void setIsgreet(boolean isgreet) {
        this.isgreet = isgreet;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
