package com.brabeno.videoline.event;

/**
 * 退出登录
 */
public class LogoutEvent {
}
