/*
 * Carries a single message model for a call message, null until assigned.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.MsgModel;

/**
 * 视频/语音通话
 */
public class EImVideoCallMessages {
    public MsgModel msg;
}
