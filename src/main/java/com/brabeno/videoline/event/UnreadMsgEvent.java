package com.brabeno.videoline.event;

/**
 * 关于未读消息的Event
 */
public class UnreadMsgEvent {
}
