package com.brabeno.videoline.event;

/**
 * A gift was picked in the live-room gift panel (CuckooGiftListPageView).
 */
public class CuckooSelectGiftEvent {
    private int giftId;

    public CuckooSelectGiftEvent(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftId() {
        return giftId;
    }
}
