/*
 * Takes a one-time snapshot of device build properties: the constructor fills every field from
 * SystemTouchUtils and builds a nested Version that reads the OS version values the same way.
 * After construction nothing is re-read; getters return the captured values and setters overwrite
 * them without checks. The Context is used only for the Android ID, and there is no no-argument
 * constructor, so a BuildInfo can't be created without one.
 */
package com.brabeno.videoline.bean.info;

import android.content.Context;

import com.brabeno.videoline.utils.SystemTouchUtils;

public class BuildInfo {

    private String BOARD;//主板
    private String BRAND;//系统定制商
    private String CPU_ABI;//cpu指令集
    private String CPU_ABI2;//cpu指令集2
    /**
     * Arrays are held by reference: the getter hands out this same array, so a caller editing its
     * elements changes this object.
     */
    private String[] SUPPORTED_ABIS;//版本-手机支持CPU指令集类型，可选参数
    /**
     * The only numeric field; every other single value here is a String.
     */
    private long TIME;//编译时间
    private String[] SUPPORTED_32_BIT_ABIS;//版本-手机支持CPU指令集类型，可选参数
    private String[] SUPPORTED_64_BIT_ABIS;//版本-手机支持CPU指令集类型，可选参数
    /**
     * USER, DEVICE, FINGERPRINT, ID, MODEL, PRODUCT and HOST carry no note; each simply holds what
     * its matching SystemTouchUtils getter returned.
     */
    private String USER;
    private String DEVICE;
    private String DISPLAY;//显示屏参数
    private String FINGERPRINT;
    private String HARDWARE;//硬件名称
    private String ID;
    private String MANUFACTURER;//硬件制造商
    private String MODEL;
    private String PRODUCT;
    private String BOOTLOADER;//bootloader加载程序版本信息
    private String HOST;
    private String TAGS;//制作标签
    private String TYPE;//制作类型
    private String SERIAL;//序列号
    private String RADIO;//基带版本序列号
    private String ANDROIDID;//android唯一序列号
    /**
     * Assigned in the constructor, so it is never null unless setVERSION replaces it with null.
     */
    private Version VERSION;//系统版本信息

    /**
     * Any exception thrown by a SystemTouchUtils call propagates out of here, so no partly filled
     * BuildInfo is returned.
     */
    public BuildInfo(Context context) {
        BOARD = SystemTouchUtils.getBoard();
        BRAND = SystemTouchUtils.getBrand();
        CPU_ABI = SystemTouchUtils.getCpuAbi();
        CPU_ABI2 = SystemTouchUtils.getCpuAbi2();
        SUPPORTED_ABIS = SystemTouchUtils.getSupportedAbis();
        TIME = SystemTouchUtils.getTime();
        USER = SystemTouchUtils.getUser();
        SUPPORTED_32_BIT_ABIS = SystemTouchUtils.getSupported_32_bit_abis();
        SUPPORTED_64_BIT_ABIS = SystemTouchUtils.getSupported_64_bit_abis();
        DEVICE = SystemTouchUtils.getDevice();
        DISPLAY = SystemTouchUtils.getDisplay();
        FINGERPRINT = SystemTouchUtils.getFingerprint();
        HARDWARE = SystemTouchUtils.getHardware();
        ID = SystemTouchUtils.getId();
        MANUFACTURER = SystemTouchUtils.getManufacturer();
        MODEL = SystemTouchUtils.getModel();
        PRODUCT = SystemTouchUtils.getProduct();
        BOOTLOADER = SystemTouchUtils.getBootloader();
        HOST = SystemTouchUtils.getHost();
        TAGS = SystemTouchUtils.getTags();
        TYPE = SystemTouchUtils.getType();
        SERIAL = SystemTouchUtils.getSerial();
        RADIO = SystemTouchUtils.getRadio();
        ANDROIDID = SystemTouchUtils.getAndroidId(context);
        // Version reads its own values, so nothing is passed in; the nested snapshot is taken
        // right after the outer fields.
        VERSION = new Version();
    }

    /**
     * Returns the live nested object, so changes made through its setters show up in this
     * BuildInfo.
     */
    public Version getVERSION() {
        return VERSION;
    }

    /**
     * Replaces the nested snapshot wholesale; passing null makes getVERSION return null.
     */
    public void setVERSION(Version VERSION) {
        this.VERSION = VERSION;
    }

    /**
     * Static nested, so it can be created without a BuildInfo; its constructor does the reading,
     * like the outer one.
     */
    public static class Version {

        private String INCREMENTAL;//build号
        private String RELEASE;//version
        /**
         * Kept as a String, not an int, so numeric comparisons of the SDK level need parsing
         * first.
         */
        private String SDK;//sdk
        private String CODENAME;//代号
        private String SECURITY_PATCH;//安全补丁程序更新时间
        private String BASE_OS;//基本操作系统

        /**
         * Each of the six fields is filled from SystemTouchUtils once, here.
         */
        public Version() {
            INCREMENTAL = SystemTouchUtils.getVersionIncremental();
            RELEASE = SystemTouchUtils.getVersion_release();
            SDK = SystemTouchUtils.getVersion_sdk();
            CODENAME = SystemTouchUtils.getVersion_codename();
            SECURITY_PATCH = SystemTouchUtils.getVersion_security_patch();
            BASE_OS = SystemTouchUtils.getVersion_base_os();
        }

        public String getINCREMENTAL() {
            return INCREMENTAL;
        }

        public void setINCREMENTAL(String INCREMENTAL) {
            this.INCREMENTAL = INCREMENTAL;
        }

        public String getRELEASE() {
            return RELEASE;
        }

        public void setRELEASE(String RELEASE) {
            this.RELEASE = RELEASE;
        }

        public String getSDK() {
            return SDK;
        }

        public void setSDK(String SDK) {
            this.SDK = SDK;
        }

        public String getCODENAME() {
            return CODENAME;
        }

        public void setCODENAME(String CODENAME) {
            this.CODENAME = CODENAME;
        }

        public String getSECURITY_PATCH() {
            return SECURITY_PATCH;
        }

        public void setSECURITY_PATCH(String SECURITY_PATCH) {
            this.SECURITY_PATCH = SECURITY_PATCH;
        }

        public String getBASE_OS() {
            return BASE_OS;
        }

        public void setBASE_OS(String BASE_OS) {
            this.BASE_OS = BASE_OS;
        }
    }

    public String getBOARD() {
        return BOARD;
    }

    /**
     * Like every setter in this class, this replaces the snapshot value with no check, null
     * included.
     */
    public void setBOARD(String BOARD) {
        this.BOARD = BOARD;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    public String getCPU_ABI() {
        return CPU_ABI;
    }

    public void setCPU_ABI(String CPU_ABI) {
        this.CPU_ABI = CPU_ABI;
    }

    public String getCPU_ABI2() {
        return CPU_ABI2;
    }

    public void setCPU_ABI2(String CPU_ABI2) {
        this.CPU_ABI2 = CPU_ABI2;
    }

    public String[] getSUPPORTED_ABIS() {
        return SUPPORTED_ABIS;
    }

    /**
     * Stores the given array itself, with no copy, so the caller still shares it.
     */
    public void setSUPPORTED_ABIS(String[] SUPPORTED_ABIS) {
        this.SUPPORTED_ABIS = SUPPORTED_ABIS;
    }

    /**
     * A primitive long, so it could never read as null; the constructor always assigns it.
     */
    public long getTIME() {
        return TIME;
    }

    public void setTIME(long TIME) {
        this.TIME = TIME;
    }

    public String[] getSUPPORTED_32_BIT_ABIS() {
        return SUPPORTED_32_BIT_ABIS;
    }

    public void setSUPPORTED_32_BIT_ABIS(String[] SUPPORTED_32_BIT_ABIS) {
        this.SUPPORTED_32_BIT_ABIS = SUPPORTED_32_BIT_ABIS;
    }

    public String[] getSUPPORTED_64_BIT_ABIS() {
        return SUPPORTED_64_BIT_ABIS;
    }

    public void setSUPPORTED_64_BIT_ABIS(String[] SUPPORTED_64_BIT_ABIS) {
        this.SUPPORTED_64_BIT_ABIS = SUPPORTED_64_BIT_ABIS;
    }

    public String getUSER() {
        return USER;
    }

    public void setUSER(String USER) {
        this.USER = USER;
    }

    public String getDEVICE() {
        return DEVICE;
    }

    public void setDEVICE(String DEVICE) {
        this.DEVICE = DEVICE;
    }

    public String getDISPLAY() {
        return DISPLAY;
    }

    public void setDISPLAY(String DISPLAY) {
        this.DISPLAY = DISPLAY;
    }

    public String getFINGERPRINT() {
        return FINGERPRINT;
    }

    public void setFINGERPRINT(String FINGERPRINT) {
        this.FINGERPRINT = FINGERPRINT;
    }

    public String getHARDWARE() {
        return HARDWARE;
    }

    public void setHARDWARE(String HARDWARE) {
        this.HARDWARE = HARDWARE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMANUFACTURER() {
        return MANUFACTURER;
    }

    public void setMANUFACTURER(String MANUFACTURER) {
        this.MANUFACTURER = MANUFACTURER;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(String PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    public String getBOOTLOADER() {
        return BOOTLOADER;
    }

    public void setBOOTLOADER(String BOOTLOADER) {
        this.BOOTLOADER = BOOTLOADER;
    }

    public String getHOST() {
        return HOST;
    }

    public void setHOST(String HOST) {
        this.HOST = HOST;
    }

    public String getTAGS() {
        return TAGS;
    }

    public void setTAGS(String TAGS) {
        this.TAGS = TAGS;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSERIAL() {
        return SERIAL;
    }

    public void setSERIAL(String SERIAL) {
        this.SERIAL = SERIAL;
    }

    public String getRADIO() {
        return RADIO;
    }

    public void setRADIO(String RADIO) {
        this.RADIO = RADIO;
    }

    /**
     * The value captured at construction, unless setANDROIDID has replaced it.
     */
    public String getANDROIDID() {
        return ANDROIDID;
    }

    public void setANDROIDID(String ANDROIDID) {
        this.ANDROIDID = ANDROIDID;
    }
}
