package com.brabeno.videoline.bean.response;

/**
 * Qiniu upload token and the domain the uploaded keys are served from.
 */
public class VideoUploadTokenResponse {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
