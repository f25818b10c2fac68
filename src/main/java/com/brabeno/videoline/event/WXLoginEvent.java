/*
 * Carries a single integer result code, zero by default, in a public field.
 */
package com.brabeno.videoline.event;

public class WXLoginEvent {
    public int WxPayResultCode;
}
