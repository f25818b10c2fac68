package com.brabeno.videoline.bean.info;

/**
 * One saved search key. The search history is stored as a JSON array of these.
 */
public class HistoryInfo {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
