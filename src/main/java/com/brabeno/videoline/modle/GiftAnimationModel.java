/*
 * Carries the four strings one gift banner shows: the sender's avatar and nickname, the gift's
 * icon and a message. Each field is a plain string with a matching getter and setter, and none is
 * validated or defaulted, so an unset one reads back as null.
 */
package com.brabeno.videoline.modle;

/**
 * What one gift banner in GiftAnimationContentView shows.
 */
public class GiftAnimationModel {

    private String userAvatar;
    private String userNickname;
    private String giftIcon;
    private String msg;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
