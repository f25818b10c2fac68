/*
 * Carries one search keyword string in a public field, null until set.
 */
package com.brabeno.videoline.event;

/**
 * 搜索关键字
 */
public class SearchKeyEvent {
    public String key;
}
