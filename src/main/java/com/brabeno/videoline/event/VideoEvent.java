/*
 * Carries one integer item index, zero unless set, with no bounds check.
 */
package com.brabeno.videoline.event;

public class VideoEvent {
    public int currentItem;
}
