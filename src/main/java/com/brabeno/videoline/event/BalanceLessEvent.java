/*
 * Event object carrying only a public text message string, assigned directly.
 */
package com.brabeno.videoline.event;

public class BalanceLessEvent {
    public String msg;
}
