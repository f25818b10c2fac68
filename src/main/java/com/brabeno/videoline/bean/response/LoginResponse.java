/*
 * Session and profile bean. It is Serializable with a fixed serialVersionUID, so it can be passed
 * in Intent extras, or stored and read back, as long as the fields stay compatible.
 */
package com.brabeno.videoline.bean.response;

import java.io.Serializable;

/**
 * 登录用户（以及通话、私信里的对方用户）的基本信息
 */
public class LoginResponse implements Serializable {
    /**
     * Fixed at 1 so serialized copies stay readable after compatible field changes; change it only
     * when old copies must be rejected.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * token and user_sign are kept as opaque text; nothing here checks or refreshes them.
     */
    private String token;
    private String user_sign;
    private String nick;
    private String avatar;
    /**
     * sex, status and btn_time are ints that default to 0 when absent; this class defines no codes
     * for them.
     */
    private int sex;
    private int status;
    private int btn_time;
    /** 1 once the profile was completed after registration (PerfectInfoActivity) */
    private int is_reg_perfect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBtn_time() {
        return btn_time;
    }

    public void setBtn_time(int btn_time) {
        this.btn_time = btn_time;
    }

    public int getIs_reg_perfect() {
        return is_reg_perfect;
    }

    public void setIs_reg_perfect(int is_reg_perfect) {
        this.is_reg_perfect = is_reg_perfect;
    }
}
