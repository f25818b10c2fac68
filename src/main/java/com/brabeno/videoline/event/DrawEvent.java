/*
 * Carries an integer-keyed map of classify info, null until assigned, plus a flag that starts
 * false.
 */
package com.brabeno.videoline.event;

import com.brabeno.videoline.bean.info.VideoClassifyInfo;

import java.util.HashMap;

public class DrawEvent {
    public HashMap<Integer, VideoClassifyInfo> map;
    public boolean isDrawOut = false;
}
