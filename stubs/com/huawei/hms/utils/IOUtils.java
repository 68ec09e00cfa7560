package com.huawei.hms.utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the HMS SDK's IOUtils.
 */
public class IOUtils {
    public static void closeQuietly(InputStream input) {
        if (input == null) {
            return;
        }
        try {
            input.close();
        } catch (IOException e) {
            // nothing to do when closing fails
        }
    }
}
