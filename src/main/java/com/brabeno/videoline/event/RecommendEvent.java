/*
 * Carries a single hidden flag, false unless a sender sets it true.
 */
package com.brabeno.videoline.event;

/**
 * 推荐页面刷新
 */
public class RecommendEvent {
    public boolean isHidden;
}
