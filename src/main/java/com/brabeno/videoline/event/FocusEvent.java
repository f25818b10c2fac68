/*
 * Pairs a follow flag with the integer id of the affected user.
 */
package com.brabeno.videoline.event;

/**
 * 关注事件
 */
public class FocusEvent {
    public boolean isFollow;
    public int follow_user_id;
}
