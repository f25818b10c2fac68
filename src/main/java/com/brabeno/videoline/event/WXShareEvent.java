/*
 * Carries one boolean isok flag, false by default, set directly by senders.
 */
package com.brabeno.videoline.event;

public class WXShareEvent {
    public boolean isok;
}
