package com.brabeno.videoline.enums;

/**
 * 刷新枚举
 */
public enum Refresh {

    /**
     * 默认刷新，没有方向
     */
    DEFAULT,
    /**
     * 向上刷新
     */
    UP,
    /**
     * 向下刷新
     */
    DOWN,
}
