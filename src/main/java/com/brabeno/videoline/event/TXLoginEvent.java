package com.brabeno.videoline.event;

/**
 * 登录成功
 */
public class TXLoginEvent {
}
