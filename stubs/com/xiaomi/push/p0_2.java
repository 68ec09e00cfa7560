/* Stand-in for the Xiaomi push SDK: client-report files, ids and keys. */
package com.xiaomi.push;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class p0_2 {
    /** Largest size a record file may reach before a new one is taken. */
    private static final long MAX_FILE_SIZE = 102400L;

    public static String a() {
        return android.os.Build.SERIAL == null ? "" : android.os.Build.SERIAL;
    }

    /** The app's id: its package name. */
    public static String b(Context context) {
        return context.getPackageName();
    }

    /** Moves the record files of folder {@code from} into folder {@code to} of the external files dir. */
    public static void c(Context context, String from, String to) {
        File src = context.getExternalFilesDir(from);
        File dst = context.getExternalFilesDir(to);
        if (src == null || dst == null || src.equals(dst)) {
            return;
        }
        dst.mkdirs();
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.renameTo(new File(dst, f.getName()));
            }
        }
    }

    /** True when the file may take more data. */
    public static boolean d(Context context, String path) {
        File file = new File(path);
        return !file.exists() || file.length() < MAX_FILE_SIZE;
    }

    /** 16-byte AES key derived from the app id. */
    public static byte[] e(String appId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(appId.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 16);
        } catch (Exception e) {
            return null;
        }
    }

    /** The record files in a folder of the external files dir. */
    public static File[] f(Context context, String dir) {
        File folder = context.getExternalFilesDir(dir);
        return folder == null ? null : folder.listFiles(File::isFile);
    }
}
