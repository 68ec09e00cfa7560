/* Stand-in for the Xiaomi push SDK: string helpers. */
package com.xiaomi.push;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Iterator;

public class l0_2 {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Random letters and digits of the given length. */
    public static String a(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Joins the items with the separator. */
    public static String d(Collection items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /** True for an id of printable ASCII characters without spaces. */
    public static boolean i(String id) {
        if (id == null) {
            return true;
        }
        for (int k = 0; k < id.length(); k++) {
            char c = id.charAt(k);
            if (c <= ' ' || c > '~') {
                return false;
            }
        }
        return true;
    }

    public static String f(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] j(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
