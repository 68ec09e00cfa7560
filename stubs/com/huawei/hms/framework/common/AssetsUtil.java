/*
 * Stand-in for the network-common SDK's AssetsUtil.
 */
package com.huawei.hms.framework.common;

import android.content.Context;

import java.io.IOException;

public class AssetsUtil {
    /** Names of the assets in {@code dir}; empty when it can't be listed. */
    public static String[] list(Context context, String dir) {
        try {
            return context.getAssets().list(dir);
        } catch (IOException e) {
            Logger.w("AssetsUtil", "list failed: " + dir, e);
            return new String[0];
        }
    }
}
