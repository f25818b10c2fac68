package com.brabeno.videoline.event;

/**
 * 布谷现金刷新
 */
public class CuckooCashEvent extends UpdateUserInfoEvent {
}
