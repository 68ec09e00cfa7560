/*
 * Reads a named file from the app's assets into a string decoded with a fixed charset. It returns
 * an empty string when the name is empty or reading fails.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GrsAssetReader {
    private static final String logTag = "";

    /**
     * Read file as string
     *
     * @param input   Input file name
     * @param context Context
     * @return File as string
     */
    public static String readAssetFile(String input, Context context) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(input);
            byte[] buffer = new byte[8 * 1024];
            int length;
            // Reads 8 KB at a time until read returns -1, writing only the byte count each read
            // reports, so a short final read copies no stale buffer bytes.
            while ((length = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
            return new String(output.toByteArray(), StringDecoder._se_v1("").intern());
        } catch (IOException ioException) {
            // On an IO failure the file name is logged, and after finally runs control falls
            // through to the empty-string return.
            Logger.w(logTag, StringDecoder._se_v1("").intern(), input);
        } finally {
            // Both streams are closed whether the read succeeded or failed; inputStream is still
            // null here if open threw.
            IoUtils.closeSecure(output);
            IoUtils.closeSecure(inputStream);
        }
        return "";
    }
}
