/*
 * Carries a NetworkUtils network type value, which stays null until a sender sets it.
 */
package com.brabeno.videoline.event;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络变化事件
 */
public class NetEvent {
    public NetworkUtils.NetworkType netWorkState;
}
