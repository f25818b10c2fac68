/*
 * Carries one gift's attributes as plain private fields, each with a getter and setter and no
 * other logic, so values are kept exactly as set without validation or conversion. Unset int
 * fields read as 0 and unset String fields as null.
 */
package com.brabeno.live.bean;

public class SendGiftInfoBean {
    /**
     * Held as text rather than a number, so any check against animation kinds must use string
     * equality.
     */
    private String anim_type;
    private int diamonds;
    private int g_id;
    private String gif;
    private String icon;
    /**
     * Held as a String while the similar flag is_much is an int, so the two cannot be checked the
     * same way.
     */
    private String is_animated;
    private int is_much;
    private String name;
    private int score;
    private int ticket;
    private int coin;

    public String getAnim_type() {
        return anim_type;
    }

    public void setAnim_type(String anim_type) {
        this.anim_type = anim_type;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getG_id() {
        return g_id;
    }

    public void setG_id(int g_id) {
        this.g_id = g_id;
    }

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_animated() {
        return is_animated;
    }

    public void setIs_animated(String is_animated) {
        this.is_animated = is_animated;
    }

    public int getIs_much() {
        return is_much;
    }

    public void setIs_much(int is_much) {
        this.is_much = is_much;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
