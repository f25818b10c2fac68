package com.brabeno.videoline.bean.info;

/**
 * The red packet a video carries. Type 0 means none.
 */
public class RedPacketInfo {
    private int type;
    private String ext_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExt_name() {
        return ext_name;
    }

    public void setExt_name(String ext_name) {
        this.ext_name = ext_name;
    }
}
