/*
 * Static file helpers: a streaming message digest written as uppercase hex through
 * ByteBuilder.toHex, a close that logs failures instead of throwing, and a depth-first delete. A
 * digest failure is logged through ErrorLogger and gives null rather than an exception.
 */
package com.huawei.updatesdk.strings;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileUtils {
    public static String computeFileDigest(String strFile, String algorithm) {
        String fileDigestOfSha256 = null;
        String message = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        // A null or empty path returns null without opening anything.
        if (TextUtils.isEmpty(strFile)) {
            return fileDigestOfSha256;
        }

        FileInputStream inputStream = null;
        try {
            // An unknown algorithm name throws NoSuchAlgorithmException here. It is caught below,
            // so the method returns null.
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            inputStream = new FileInputStream(strFile);
            byte[] buffer = new byte[1024];
            int length;
            long readTotalLength = 0;
            // The file is read in 1 KB blocks, so large files are hashed without being loaded
            // whole. Only the bytes actually read in each pass are fed to the digest.
            while ((length = inputStream.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, length);
                readTotalLength += length;
            }
            // An empty file returns null, not the digest of zero bytes.
            if (readTotalLength > 0) {
                fileDigestOfSha256 = ByteBuilder.toHex(messagedigest.digest());
            }
        } catch (NoSuchAlgorithmException error) {
            ErrorLogger.logException(tag, StringDecoder._se_v1("").intern(), error);
        } catch (FileNotFoundException e) {
            ErrorLogger.logException(tag, StringDecoder._se_v1("").intern(), e);
        } catch (IOException e) {
            ErrorLogger.logException(tag, StringDecoder._se_v1("").intern(), e);
        } catch (IllegalArgumentException e) {
            ErrorLogger.logException(tag, StringDecoder._se_v1("").intern(), e);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.logException(tag, StringDecoder._se_v1("").intern(), e);
        } finally {
            // The stream is closed on every path, including after a caught exception. A failure
            // while closing is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException error) {
                    ErrorLogger.logMessage(tag, message);
                }
            }
        }
        return fileDigestOfSha256;
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, so callers can pass a stream that was never opened.
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException error) {
            ErrorLogger.logException(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), error);
        }
    }

    public static boolean deleteRecursively(File file) {
        // A null or missing file counts as already deleted and returns true.
        if (file == null) {
            return true;
        }

        if (!file.exists()) {
            return true;
        }

        // A plain file is deleted directly, and that result is returned.
        if (file.isFile()) {
            return file.delete();
        }
        File[] files = file.listFiles();

        // Children are removed first because File.delete cannot remove a non-empty directory.
        // Their results are ignored; only the final delete of this directory decides the return
        // value.
        if (null != files && files.length > 0) {
            for (File dirFile : files) {
                deleteRecursively(dirFile);
            }
        }
        return file.delete();
    }

}
