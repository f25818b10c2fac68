package com.brabeno.videoline.inter;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.player.source.VidSts;
import com.brabeno.videoline.enums.VideoSourceType;

import java.io.Serializable;

/**
 * Base of the playable beans. A source is played by URL unless a subclass says otherwise, so it
 * has no VidSts.
 */
public abstract class BaseVideoSourceModel implements IVideoSourceModel, Serializable {

    @JSONField(serialize = false)
    @Override
    public VideoSourceType getSourceType() {
        return VideoSourceType.TYPE_URL;
    }

    @JSONField(serialize = false)
    @Override
    public VidSts getVidStsSource() {
        return null;
    }
}
