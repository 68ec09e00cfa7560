package com.huawei.hms.support.log.common;

/**
 * Stand-in for the HMS SDK's Base64 helper, over android.util.Base64.
 */
public class Base64 {
    /** Decodes Base64 text; IllegalArgumentException when it is not Base64. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
