/*
 * Describes one live broadcast as a Serializable set of fields that objectFromData fills from a
 * JSON string through Gson, with getters and setters for reading and changing them afterwards.
 * Gson maps JSON keys to these fields by their exact declared names, so begin_time, group_id and
 * the others must match the payload's keys. Renaming a field leaves it at its default without any
 * error.
 */
package com.brabeno.live.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class StartLiveBean implements Serializable {
    /**
     * begin_time and create_time are ints while end_time and monitor_time are Strings, so time
     * values here come in two different forms.
     */
    private int begin_time;
    private int create_time;
    private String end_time;
    private String group_id;
    private String lid;
    private String live_image;
    private int live_in;
    private String monitor_time;
    private int online_status;
    private String title;
    private String head_image;
    private int user_id;
    private int sex;
    /**
     * Counts are kept as Strings, unlike the int fields, so arithmetic on them needs parsing
     * first.
     */
    private String vote_number;
    private String watch_number;

    /**
     * Creates a new Gson per call and parses the whole string; a null string yields null, keys
     * absent from the JSON leave fields at 0 or null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static StartLiveBean objectFromData(String str) {

        return new Gson().fromJson(str, StartLiveBean.class);
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getMonitor_time() {
        return monitor_time;
    }

    public void setMonitor_time(String monitor_time) {
        this.monitor_time = monitor_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLive_image() {
        return live_image;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getLive_in() {
        return live_in;
    }

    public void setLive_in(int live_in) {
        this.live_in = live_in;
    }

    public String getWatch_number() {
        return watch_number;
    }

    public void setWatch_number(String watch_number) {
        this.watch_number = watch_number;
    }

    public String getVote_number() {
        return vote_number;
    }

    public void setVote_number(String vote_number) {
        this.vote_number = vote_number;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }
}
