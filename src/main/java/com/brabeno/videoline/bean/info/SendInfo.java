package com.brabeno.videoline.bean.info;

/**
 * A sent gift as the server answers it: its icon, the sender's and the receiver's text, and mid > 0 for a
 * meeting gift; type is the gift's type.
 */
public class SendInfo {
    private String prop_icon;
    private String from_msg;
    private String to_msg;
    private int mid;
    private int type;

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

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
