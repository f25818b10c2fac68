/*
 * Base for request payloads carrying uid and token, each read back with a fallback to the user
 * data in ConfigUtils.
 */
package com.brabeno.videoline.bean;

import com.brabeno.videoline.utils.ConfigUtils;

public class BaseRequest {

    private String uid = "";

    private String token = "";

    /**
     * A non-empty set uid wins; otherwise the stored user's id; otherwise the empty default.
     */
    public String getUid() {
        if (!"".equals(uid)) {
            return uid;
        } else {
            if (ConfigUtils.getUserData() != null) {
                return ConfigUtils.getUserData().getId();
            } else {
                return uid;
            }
        }

    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stored user data always overrides a set token, so setToken matters only when there is none.
     */
    public String getToken() {
        if (ConfigUtils.getUserData() != null) {
            return ConfigUtils.getUserData().getToken();
        } else {
            return token;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }
}
