/*
 * Supplies a video to the Aliyun player: source type, UrlSource or VidSts source, first-frame
 * string, UUID.
 */
package com.brabeno.videoline.inter;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.brabeno.videoline.enums.VideoSourceType;

public interface IVideoSourceModel {
    VideoSourceType getSourceType();

    UrlSource getUrlSource();

    String getFirstFrame();

    VidSts getVidStsSource();

    String getUUID();
}
