package com.brabeno.videoline.modle;

/**
 * One line of the VIP details list.
 */
public class VipDetailsModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
