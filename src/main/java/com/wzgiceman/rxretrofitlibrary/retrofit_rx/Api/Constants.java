/*
 * Holds fixed settings: API and share base URLs for an online and a stage environment, an RSA
 * public key in Base64 text, and a flag that turns on AES encryption.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

public class Constants {

    //线上域名
    public static final String SERVER_URL = "http://online.videoapp.example/mapi/public/index.php/api/";
    /**
     * Holds the same string as SERVER_URL, so the default base URL is the online one.
     */
    public static final String SERVER_URL_ONlINE = "http://online.videoapp.example/mapi/public/index.php/api/";
    //分享线上域名
    public static final String SERVER_URL_SHARE = "http://online.videoapp.example";
    /**
     * Same value as SERVER_URL_SHARE, mirroring the pair above.
     */
    public static final String SERVER_URL_SHARE_ONlINE = "http://online.videoapp.example";

    //内测域名
    public static final String SERVER_URL_STAGE = "http://stage.videoapp.example/mapi/public/index.php/api/";
    //分享内测域名
    public static final String SERVER_URL_SHARE_STAGE = "http://stage.videoapp.example";

    //RSA公钥
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApofwenpW42it8hdns49SmcfzzfniMm3TrdWtp3RZGc4MUIzTlSufF3eCFpaNj5sNq/9FCLQHQS9FJOggP8B0m/D0+vsVklFZ0hPr/yJe4bdxFqVtKZew01LWBs0Vb22++srBXsy7CZ+BwtiauALPA1r+9JacadZE0X65SVmNiftnQrzLgPV3zHmHYBE+1BrAsHvtpE3d+jHeyAptJCfHeMU+wxgCnNIPfWg7Qyid+tGIuJ3c4T2/IfS3CR3vaAJ1SFt5P2FkEtEf2zSMQctnLU4dnKi3/7F6Av6KPzN9PLCsQO0rnM8lwvRgIqfSjXEbe1xWPcigV2yfTYlG6otX/wIDAQAB";

    //是否需要加密
    public static final boolean IS_NEED_AES = true;
}
