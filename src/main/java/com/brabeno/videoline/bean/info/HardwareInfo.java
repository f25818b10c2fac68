/*
 * Captures a one-time snapshot of runtime device details at construction: user agent, CPU and
 * kernel text, locale country, screen metrics and the installed-app list. Screen width and height
 * come from ScreenUtils and everything else from SystemTouchUtils; all reads except user agent,
 * CPU, kernel and app list use the given Context. Afterwards the getters return the captured
 * values and the setters overwrite them unchecked.
 */
package com.brabeno.videoline.bean.info;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.qcloud.xiaoshipin.videoeditor.bubble.utils.ScreenUtils;
import com.brabeno.videoline.utils.SystemTouchUtils;

import java.util.ArrayList;

public class HardwareInfo {

    /**
     * Names the JSON key explicitly so it keeps the capital U instead of the name fastjson would
     * derive from getUserAgent.
     */
    @JSONField(name = "UserAgent")
    private String UserAgent;//浏览器
    private String cpuinfo;//CPU信息
    private String localeCountry;//国家/地区
    private String procversion;//内核版本信息
    /**
     * Stored as an int, while the horizontal and vertical values below are floats.
     */
    private int dpi;//像素dpi
    private float density;//逻辑密度
    private float xdpi;//水平dpi
    private float ydpi;//垂直dpi
    private int width;//屏幕水平像素
    private int height;//屏幕垂直像素
    private float scaledDensity;//显示屏像素密度
    /**
     * Held by reference: getAppInfo returns this same list, so a caller that adds or removes
     * entries changes this object.
     */
    private ArrayList<AppInfo> appInfo;//APP应用程序信息

    /**
     * There is no no-argument constructor; any exception from a utility call propagates and no
     * HardwareInfo is produced.
     */
    public HardwareInfo(Context context) {
        UserAgent = SystemTouchUtils.getUserAgent();
        cpuinfo = SystemTouchUtils.getCpuInfo();
        localeCountry = SystemTouchUtils.getLocaleCountry(context);
        procversion = SystemTouchUtils.getProcversion();
        dpi = SystemTouchUtils.getDpi(context);
        density = SystemTouchUtils.getDensity(context);
        xdpi = SystemTouchUtils.getXdpi(context);
        ydpi = SystemTouchUtils.getYdpi(context);
        width = ScreenUtils.getScreenWidth(context);
        height = ScreenUtils.getScreenHeight(context);
        scaledDensity = SystemTouchUtils.getScaledDensity(context);
        appInfo = SystemTouchUtils.getInstalledApps();
    }

    public ArrayList<AppInfo> getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ArrayList<AppInfo> appInfo) {
        this.appInfo = appInfo;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public String getCpuinfo() {
        return cpuinfo;
    }

    public void setCpuinfo(String cpuinfo) {
        this.cpuinfo = cpuinfo;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public void setLocaleCountry(String localeCountry) {
        this.localeCountry = localeCountry;
    }

    public String getProcversion() {
        return procversion;
    }

    public void setProcversion(String procversion) {
        this.procversion = procversion;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getXdpi() {
        return xdpi;
    }

    public void setXdpi(float xdpi) {
        this.xdpi = xdpi;
    }

    public float getYdpi() {
        return ydpi;
    }

    public void setYdpi(float ydpi) {
        this.ydpi = ydpi;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }
}
