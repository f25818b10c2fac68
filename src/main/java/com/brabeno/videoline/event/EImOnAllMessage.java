/*
 * Wraps a single received custom message in a public field, initially null.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.CustomMsg;

/**
 * 消息接收事件
 */
public class EImOnAllMessage {
    public CustomMsg msg;
}
