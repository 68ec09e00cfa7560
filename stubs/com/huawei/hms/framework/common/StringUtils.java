package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the network-common SDK's StringUtils.
 */
public class StringUtils {
    /** The message with every digit masked, for logs. */
    public static String anonymizeMessage(String message) {
        return message == null ? "" : message.replaceAll("[0-9]", "*");
    }

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
