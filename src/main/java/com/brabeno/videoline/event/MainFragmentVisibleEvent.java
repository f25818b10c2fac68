/*
 * Carries one visibility flag for the main fragment, false unless set.
 */
package com.brabeno.videoline.event;

/**
 * MainFragment 可见隐藏
 */
public class MainFragmentVisibleEvent {
    public boolean isVisible;
}
