/*
 * Carries a single top flag, false by default, set directly by senders.
 */
package com.brabeno.videoline.event;

/**
 * 滚动到顶部或者底部
 */
public class ScrollEvent {
    public boolean isTop;
}
