/*
 * Plain holder for install-source data; invite_code and agent are kept as strings exactly as set,
 * with no checks or defaults.
 */
package com.brabeno.videoline.bean.info;

/**
 * 安装来源数据：邀请码和渠道
 */
public class InstallInfo {
    private String invite_code;
    private String agent;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
}
