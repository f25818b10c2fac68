/*
 * Maps each call end reason to a fixed integer code and back: getValue returns the code, and
 * createByValue scans all constants for a matching one.
 */
package com.brabeno.videoline.enums;

/**
 * 通话结束原因
 */
public enum CallEndType {
    /**
     * 正常结束
     */
    NORMAL_CALL_END(1),
    /**
     * 异常结束
     */
    EXCEPTION_CALL_END(2),
    /**
     * 通话中金额不足
     */
    MONEY_NO_CALL_END(3),
    /**
     * rtc 结束
     */
    RTC_CALL_END(4),
    /**
     * 未能获取到主播端信息
     */
    LIVER_INFO_NO_GET_CALL_END(5)
    ;

    private final int value;

    CallEndType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A linear search over the five constants, so 3 yields MONEY_NO_CALL_END. An unknown code such
     * as 9 falls back to NORMAL_CALL_END rather than null.
     */
    public static CallEndType createByValue(int value) {
        for (CallEndType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL_CALL_END;
    }
}
