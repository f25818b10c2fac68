package com.brabeno.videoline.enums;

/**
 * Carries no code value, so callers work with the constant itself.
 */
public enum VideoSourceType {
    /**
     * Url 类型
     */
    TYPE_URL,

    /**
     * Sts 鉴权类型
     */
    TYPE_STS,

    /**
     * 直播类型
     */
    TYPE_LIVE,

    /**
     * 错误展示什么都不显示
     */
    TYPE_ERROR_NOT_SHOW,
}
