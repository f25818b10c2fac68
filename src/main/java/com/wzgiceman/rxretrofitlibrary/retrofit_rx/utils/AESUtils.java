/*
 * Turns a request body's JSON into Base64 ciphertext for HttpManager's request converter when
 * encryption is on; a new Cipher is made per call.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/CBC/PKCS5Padding，结果为 Base64 文本（服务器用同一密钥和向量解密）
 */
public class AESUtils {
    private static final String KEY = "vl2019brabenoKey";
    private static final String IV = "vl2019brabenoIv0";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES needs a 16-, 24- or 32-byte key and CBC a 16-byte IV; both come from the UTF-8
            // bytes of the constants.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(UTF_8)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
