/*
 * Wraps one red packet info object in a public field that starts null.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.bean.info.RedPacketInfo;

/**
 * 红包详情事件
 */
public class RedPacketInfoEvent {
    public RedPacketInfo redPacketInfo;
}
