/*
 * Describes one red packet offer: its type, names, amount, description, button label, rules, share
 * data and two ints tied to the invite case. It is Serializable with no explicit serialVersionUID,
 * so the JVM derives one from the class shape, and field changes alter it.
 */
package com.brabeno.videoline.bean.response;

import java.io.Serializable;

/**
 * A red packet to collect (red_packet_api/get_info). Type 1 is withdrawn to WeChat, 2 and 99 after a
 * share to moments, 3 after num of number invites.
 */
public class RedPacketInfoResponse implements Serializable {
    /**
     * Chooses how the packet is collected; the default of 0, left when the key is missing, matches
     * none of the listed types.
     */
    private int type;
    private String name;
    /**
     * A second name text kept alongside name.
     */
    private String ext_name;
    /**
     * Amount as text; parse it before any arithmetic.
     */
    private String money;
    private String desc;
    /**
     * Label text for the action button.
     */
    private String btn_name;
    private String rules;
    /**
     * Share id, link, title and body, for the types collected after a share.
     */
    private String share_id;
    private String share_url;
    private String share_title;
    private String share_content;
    /**
     * Both default to 0 when absent; the class comment ties them to type 3.
     */
    private int num;
    private int number;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt_name() {
        return ext_name;
    }

    public void setExt_name(String ext_name) {
        this.ext_name = ext_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
