package com.brabeno.videoline;

import java.security.MessageDigest;

public class authpack {

    // Authentication package data (1139 bytes). Placeholder: supply the real licence bytes here.
    public static byte[] recoverBytes() {
        // A new array is built on every call, so callers may change it without affecting others.
        byte b[] = new byte[1139];
        return b;
    }

    // First four bytes of the SHA-1 digest as a big-endian int; 0 if hashing fails.
    public static int sha1_32(byte[] b) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(b);
            // Masking with 0xFF stops negative bytes sign-extending; a digest starting 0x12 0x34
            // 0x56 0x78 yields 0x12345678.
            return ((digest[0] & 0xFF) << 24) + ((digest[1] & 0xFF) << 16) + ((digest[2] & 0xFF) << 8) + ((digest[3] & 0xFF) << 0);
        } catch (Exception e) {
            return 0;
        }
    }

}
