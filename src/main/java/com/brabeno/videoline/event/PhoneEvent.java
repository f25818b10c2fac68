/*
 * Carries one integer phone state, zero by default, with no range checks.
 */
package com.brabeno.videoline.event;

/**
 * 电话状态改变
 */
public class PhoneEvent {

    public int state;
}
