/*
 * Carries a single message model for the call end case, unset by default.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.MsgModel;

/**
 * 视频/语音通话结束消息
 */
public class EImVideoCallEndMessages {
    public MsgModel msg;
}
