/*
 * Carries a single message model describing a call reply; the field starts null.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.MsgModel;

/**
 * 视频通话回复消息
 */
public class EImVideoCallReplyMessages {
    public MsgModel msg;
}
