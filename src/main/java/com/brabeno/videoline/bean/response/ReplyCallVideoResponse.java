package com.brabeno.videoline.bean.response;

/**
 * Answer to a call reply (video_call_api/reply_video_call_0907). The screen reads nothing from it.
 */
public class ReplyCallVideoResponse {
}
