/*
 * Live-room update counters: watch_number and watch_number_log as ints and vote_number as a
 * string, plus a helper that builds an instance from JSON.
 */
package com.brabeno.videoline.bean.response;

import com.google.gson.Gson;

public class LiveUpdateResponse {
    private int watch_number;
    private int watch_number_log;
    private String vote_number;

    public int getWatch_number_log() {
        return watch_number_log;
    }

    public void setWatch_number_log(int watch_number_log) {
        this.watch_number_log = watch_number_log;
    }

    /**
     * Parses with a fresh Gson each call. An empty input returns null and malformed text throws
     * JsonSyntaxException, so callers must handle both.
     */
    public static LiveUpdateResponse objectFromData(String str) {

        return new Gson().fromJson(str, LiveUpdateResponse.class);
    }


    public String getVote_number() {
        return vote_number;
    }

    public void setVote_number(String vote_number) {
        this.vote_number = vote_number;
    }


    public int getWatch_number() {
        return watch_number;
    }

    public void setWatch_number(int watch_number) {
        this.watch_number = watch_number;
    }
}
