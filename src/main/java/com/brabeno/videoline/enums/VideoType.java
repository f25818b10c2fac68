/*
 * Maps each video list category to a lowercase string key and back: getValue returns the key, and
 * createByValue finds the constant for a key.
 */
package com.brabeno.videoline.enums;

/**
 * 视频列表类型
 */
public enum VideoType {

    ALL("all"),

    REFERENCE("reference"),

    LATEST("latest"),

    ATTENTION("attention"),

    NEAR("near"),

    LIKE("like"),

    RELEASE("release"),

    /**
     * 同城
     */
    CITY("city"),

    /**
     * 同类热门
     */
    SAME_HOT("same_hot"),

    /**
     * 同类最新
     */
    SAME_NEW("same_new");

    private final String text;

    VideoType(String text) {
        this.text = text;
    }

    public String getValue() {
        return text;
    }

    /**
     * Matching uses a case-sensitive equals on the stored key, so "near" returns NEAR. "City" or
     * null match nothing and return ALL.
     */
    public static VideoType createByValue(String text) {
        for (VideoType item : values()) {
            if (item.text.equals(text)) {
                return item;
            }
        }
        return ALL;
    }
}
