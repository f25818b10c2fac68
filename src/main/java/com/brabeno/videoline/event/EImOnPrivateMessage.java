/*
 * Wraps one private gift custom message in a public, mutable field.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.modle.custommsg.CustomMsgPrivateGift;

/**
 * 有关于用户的私信信息处理的EVENT
 */
public class EImOnPrivateMessage {
    public CustomMsgPrivateGift customMsgPrivateGift;
}
