/* Stand-in for the Xiaomi push SDK: stored-value encoding and string bytes. */
package com.xiaomi.push;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class i0 {
    /** Encodes a value before it is stored (Base64 of its UTF-8 bytes). */
    public static String a(String value) {
        if (value == null) {
            return null;
        }
        return Base64.encodeToString(b(value), Base64.NO_WRAP);
    }

    /** UTF-8 bytes of the string. */
    public static byte[] b(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
