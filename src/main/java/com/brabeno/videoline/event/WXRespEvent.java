/*
 * Holds a message, an integer code and an auth code string, all public and unset by default.
 */
package com.brabeno.videoline.event;

public class WXRespEvent {
    public String msg;
    public int code;
    public String authCode;
}
