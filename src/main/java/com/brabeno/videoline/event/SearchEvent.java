package com.brabeno.videoline.event;

/**
 * 搜索event
 */
public class SearchEvent {
    /**
     * 是否更新指定数据
     */
    public boolean updateTop;
}
