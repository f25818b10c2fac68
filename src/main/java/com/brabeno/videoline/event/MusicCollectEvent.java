package com.brabeno.videoline.event;

/**
 * 音乐收藏修改
 */
public class MusicCollectEvent {
}
