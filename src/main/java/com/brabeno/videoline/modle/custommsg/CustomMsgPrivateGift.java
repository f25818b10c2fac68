/*
 * Extends the base custom message with the gift's icon and the two texts shown to each side of the
 * gift, and marks itself as type 23 when constructed.
 */
package com.brabeno.videoline.modle.custommsg;

import com.brabeno.videoline.bean.info.SendInfo;

/**
 * Private gift (type 23): from_msg is the sender's text, to_msg the receiver's.
 */
public class CustomMsgPrivateGift extends CustomMsg {

    private String prop_icon;

    private String from_msg;

    private String to_msg;

    /**
     * Every new instance reports type 23 without the caller having to set it.
     */
    public CustomMsgPrivateGift() {
        setType(23);
    }

    /**
     * Copies the icon and both texts from info; the type and sender inherited from the base are
     * left as they were, and a null info throws NullPointerException.
     */
    public void fillData(SendInfo info) {
        prop_icon = info.getProp_icon();
        from_msg = info.getFrom_msg();
        to_msg = info.getTo_msg();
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
}
