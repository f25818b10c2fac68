/*
 * Wraps one close-video custom message in a public field, null until assigned.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.CustomMsgCloseVideo;

/**
 * 解散视频线路消息
 */
public class EImOnCloseVideoLine {
    public CustomMsgCloseVideo customMsgCloseVideo;
}
