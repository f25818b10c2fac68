/*
 * Carries a show flag, which the single constructor requires at creation time.
 */
package com.brabeno.videoline.event;

public class RedPacketWithdrawEvent {
    public boolean show;

    public RedPacketWithdrawEvent(boolean show) {
        this.show = show;
    }
}
