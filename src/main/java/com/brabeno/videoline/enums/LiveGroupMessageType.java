/*
 * Pairs each live room group message kind with an integer code from 0 to 9, and converts a code
 * back to its constant.
 */
package com.brabeno.videoline.enums;

/**
 * 直播间群消息类型枚举
 */
public enum LiveGroupMessageType {
    MSG_TEXT(0),//文本类
    MSG_GIFT(1),//礼物类
    MSG_DANMU(2),//弹幕类
    MSG_EXCUSE(3),
    MSG_HOST_OUT(4),//主播离开
    MSG_AUDIENCE_ENTER(5),//观众进入
    MSG_AUDIENCE_OUT(6),//观众离开
    MSG_LIVE_OVER(7),//直播结束
    MSG_LIGHT(8),
    MSG_ALERT(9),//弹窗提示
    ;

    private final int value;

    LiveGroupMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched codes such as 10 or -1 come back as MSG_TEXT, so callers never get null; 8 yields
     * MSG_LIGHT.
     */
    public static LiveGroupMessageType createByValue(int value) {
        for (LiveGroupMessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return MSG_TEXT;
    }
}
