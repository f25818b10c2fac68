package com.brabeno.videoline.enums;

/**
 * Preview state of a music row; the values are the ones the music adapters switch on.
 */
public enum PlayType {

    DEFULTE(0),

    LOADING(1),

    PLAY(2);

    private final int value;

    PlayType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
