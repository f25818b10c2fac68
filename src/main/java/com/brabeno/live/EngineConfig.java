package com.brabeno.live;

/**
 * The channel the RTC engine is in and the uid it joins with (0: the engine picks one).
 */
public class EngineConfig {
    public int mUid;
    public String mChannel;
}
