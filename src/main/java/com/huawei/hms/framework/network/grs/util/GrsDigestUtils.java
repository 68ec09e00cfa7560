/*
 * Hashes strings to lowercase hex and masks characters in strings. digestToHex encodes the input
 * with a fixed charset, runs a fixed MessageDigest algorithm and hex-encodes the result. It
 * returns null if the charset or the algorithm is unavailable. maskAlternateChars replaces every
 * second character that matches a fixed single-character pattern.
 */
package com.huawei.hms.framework.network.grs.util;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class GrsDigestUtils {
    private static final String logTag = "";

    private static final Pattern charPattern = Pattern.compile(StringDecoder._se_v1("").intern());

    public static String digestToHex(String input) {
        return digest(input, StringDecoder._se_v1("").intern());
    }

    private static String digest(String input, String algorithm) {
        byte[] bytes;
        try {
            // A null input throws NullPointerException here, and nothing catches it.
            bytes = input.getBytes(StringDecoder._se_v1("").intern());
        } catch (UnsupportedEncodingException e) {
            Logger.w(logTag, StringDecoder._se_v1("").intern());
            return null;
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            Logger.w(logTag, StringDecoder._se_v1("").intern());
            return null;
        }

        return toHexString(messageDigest.digest(bytes));
    }

    private static String toHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 maps a signed byte to 0..255, so -1 becomes "ff" and not
            // "ffffffff". Single-digit results, such as 10 giving "a", get a fixed prefix appended
            // before them.
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                buffer.append(StringDecoder._se_v1("").intern());
            }

            buffer.append(hex);
        }

        return buffer.toString();
    }

    /**
     * Replaces every second character matching the pattern with the mask string.
     */
    public static String maskAlternateChars(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }

        // A one-character input is replaced outright by a fixed string, whether or not it matches
        // the pattern.
        if (input.length() == 1) {
            return StringDecoder._se_v1("").intern();
        }

        StringBuffer buffer = new StringBuffer();
        // The counter starts at 1 and advances only on matching characters, so the 2nd, 4th, 6th
        // and later even-numbered matches are replaced. Non-matching characters are copied
        // unchanged and do not affect the count. For example, if every letter of "abcd" matches, b
        // and d are replaced.
        int matchCount = 1;

        for (int i = 0; i < input.length(); ++i) {
            String current = "" + input.charAt(i);
            if (charPattern.matcher(current).matches()) {
                if (matchCount++ % 2 == 0) {
                    current = StringDecoder._se_v1("").intern();
                }
            }

            buffer.append(current);
        }

        return buffer.toString();
    }
}
