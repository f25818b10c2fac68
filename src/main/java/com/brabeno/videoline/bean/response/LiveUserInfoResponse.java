/*
 * Data holder for the profile card opened on a user inside a live room. It carries identity,
 * location, level, follow stats and coin totals, all as received. Flags and counts are ints, while
 * level and address are text.
 */
package com.brabeno.videoline.bean.response;

/**
 * A user's card in a live room (live_api/userInfo). sex 1 male, 2 female; isFollow 1 when followed.
 */
public class LiveUserInfoResponse {
    private String avatar;
    private String user_nickname;
    /**
     * Sex codes follow the class comment; the int default of 0, left when the key is missing,
     * matches neither code.
     */
    private int sex;
    private String address;
    /**
     * Level is a String, so compare or sort it only after parsing.
     */
    private String level;
    /**
     * Verification flag as an int; this class defines no meaning for its values.
     */
    private int is_auth;
    private String signature;
    /**
     * Plain counts: setIsFollow does not touch fans_num, so a follow toggle has to adjust the
     * count separately if the card is kept on screen.
     */
    private int follow_num;
    private int fans_num;
    /**
     * Coins the user has sent and received, as ints.
     */
    private int send_coin;
    private int receive_coin;
    /**
     * Unlike the snake_case fields, this name is camelCase, so the JSON key is isFollow as
     * written.
     */
    private int isFollow;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getSend_coin() {
        return send_coin;
    }

    public void setSend_coin(int send_coin) {
        this.send_coin = send_coin;
    }

    public int getReceive_coin() {
        return receive_coin;
    }

    public void setReceive_coin(int receive_coin) {
        this.receive_coin = receive_coin;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
