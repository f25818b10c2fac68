package com.brabeno.videoline.bean.response;

/**
 * Answer to a per-minute call charge (video_call_api/video_call_time_charging). The call screen only logs success.
 */
public class callChargingResponse {
}
