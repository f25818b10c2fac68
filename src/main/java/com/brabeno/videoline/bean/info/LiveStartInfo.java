/*
 * Serializable data holder for a live session: who is streaming, the group and lid it belongs to,
 * title and cover, audience counters and timing. It has no logic; each field is read and written
 * through a plain getter and setter, and unset int fields read as 0 while unset String fields read
 * as null.
 */
package com.brabeno.videoline.bean.info;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances unreadable.
 */
public class LiveStartInfo implements Serializable {

    private String live_user_name;

    private String head_image;

    /**
     * Stored as an int; this class gives no meaning to its values.
     */
    private int sex;

    /**
     * Kept as a String, unlike user_id, which is an int.
     */
    private String group_id;//群ID

    private String monitor_time;//直播时间

    private String title;//直播标题

    private String live_image;//直播封面

    private int user_id;//用户ID

    private int live_in;//在线人数

    /**
     * live_in is an int but watch_number and vote_number are Strings, so adding or comparing these
     * counts needs the latter parsed.
     */
    private String watch_number;//观看人数

    private String vote_number;//点赞数

    /**
     * create_time and begin_time are ints, yet end_time is a String, so computing a span between
     * them needs end_time parsed first.
     */
    private int create_time;//创建时间

    private int begin_time;//开始时间

    private String end_time;//结束时间

    private int online_status;//在线状态

    private String lid;//直播ID

    public String getLive_user_name() {
        return live_user_name;
    }

    public void setLive_user_name(String live_user_name) {
        this.live_user_name = live_user_name;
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
