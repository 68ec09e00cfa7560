/*
 * Queues records for writing, derives a 16-byte key, and appends each accepted record, transformed
 * with that key, to a file in the app's files directory. schedule passes a WriteTask to
 * m_2.c(context).g. That task takes the shared lock and calls writeRecord, which calls getKey,
 * which in turn calls buildKey.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.b7_2;
import com.xiaomi.push.f6_2;
import com.xiaomi.push.hq;
import com.xiaomi.push.i0;
import com.xiaomi.push.i7_2;
import com.xiaomi.push.l0_2;
import com.xiaomi.push.r5_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import logging.ClientReportLog;

public abstract class LogFileWriter {
    /**
     * Shared monitor that WriteTask holds around each write, so only one record is written at a
     * time within the process.
     */
    public static final Object lock = new Object();

    public static void schedule(Context context, hq record) {
        // Records whose e() value MessageUtils rejects are dropped without being queued.
        if (!MessageUtils.isAllowedTarget(record.e())) {
        } else {
            com.xiaomi.push.m_2.c(context).g(new WriteTask(context, record));
        }
    }

    // Stretches or cuts the seed to 16 bytes and pins its first and last byte.
    private static byte[] buildKey(String seed) {
        // Arrays.copyOf pads with zero bytes when the seed yields fewer than 16 bytes. For
        // example, 10 bytes become bytes 0 to 9 plus six zeros before the end bytes are set.
        byte[] key = Arrays.copyOf(i0.b(seed), 16);
        key[0] = 68;
        key[15] = 84;
        return key;
    }

    public static byte[] getKey(Context context) {
        b7_2 store = b7_2.b(context);
        String group = StringDecoder._se_v1("").intern();
        String name = StringDecoder._se_v1("").intern();
        // The seed is read with an empty default, so an absent seed and an empty one both take the
        // generation branch.
        String value = store.d(group, name, "");
        if (TextUtils.isEmpty(value)) {
            value = l0_2.a(20);
            // A new seed from l0_2.a(20) is written back under the same group and name before it
            // is used.
            b7_2.b(context).e(group, name, value);
        }
        return buildKey(value);
    }

    // Appends the encoded record, preceded by its length, to a file in the app's files directory.
    static void writeRecord(Context context, hq record) {
        // getKey runs outside the try, so a failure there leaves this method and reaches the
        // caller's handler instead of the logging below.
        byte[] key = getKey(context);
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byte[] encrypted = r5_2.c(key, f6_2.c(record));
            String separator = StringDecoder._se_v1("").intern();
            // Null or empty output is not written; instead record.d() and the current time are
            // logged.
            if (encrypted == null || encrypted.length < 1) {
                ClientReportLog.logMessage(StringDecoder._se_v1("").intern() + record.d() + separator + System.currentTimeMillis());
            } else if (encrypted.length > 10240) {
                ClientReportLog.logMessage(StringDecoder._se_v1("").intern() + record.d() + separator + System.currentTimeMillis());
            } else {
                File file = new File(context.getFilesDir(), StringDecoder._se_v1("").intern());
                // The true flag opens the file in append mode, so earlier records stay in it.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, true));
                bufferedOutputStream.write(com.xiaomi.push.f_2.b(encrypted.length));
                bufferedOutputStream.write(encrypted);
                bufferedOutputStream.flush();
            }
        } catch (IOException e) {
            ClientReportLog.logError(StringDecoder._se_v1("").intern() + record.d(), e);
        } catch (Exception e) {
            ClientReportLog.logError(StringDecoder._se_v1("").intern() + record.d(), e);
        } finally {
            i7_2.b(null);
            i7_2.b(bufferedOutputStream);
        }
    }
}
