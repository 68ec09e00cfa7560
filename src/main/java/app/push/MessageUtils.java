/*
 * Builds, checks and packs client report records. nextId makes ids from the current formatted date
 * plus a counter that restarts when the date string changes. sendMessage fills an hq record,
 * stamps it with such an id and hands it to LogFileWriter.schedule. validateMessage decides
 * whether a record is rejected, and splitIntoBatches groups records into il packets by serialized
 * size. The counter and the last date are shared static state, changed only inside the
 * synchronized nextId.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.f6_2;
import com.xiaomi.push.f7_2;
import com.xiaomi.push.hp;
import com.xiaomi.push.hq;
import com.xiaomi.push.hw;
import com.xiaomi.push.i7_2;
import com.xiaomi.push.il;
import com.xiaomi.push.l0_2;

import logging.ClientReportLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class MessageUtils {
    /**
     * Counts ids issued under the current formatted date; it is reset to zero on a date change, so
     * the first new id ends in 1.
     */
    private static AtomicLong sequence = new AtomicLong(0L);
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder._se_v1("").intern());
    /**
     * Formatted date of the most recent id; nextId compares against it to notice a date change.
     */
    private static String lastDate = dateFormat.format(System.currentTimeMillis());

    /**
     * Synchronized so the date check, the reset and the increment happen as one step; for example,
     * ids end 1, 2, 3, then restart at 1 once the formatted date differs.
     */
    public static synchronized String nextId() {
        String format = dateFormat.format(System.currentTimeMillis());
        if (!TextUtils.equals(lastDate, format)) {
            sequence.set(0L);
            lastDate = format;
        }
        return format + StringDecoder._se_v1("").intern() + sequence.incrementAndGet();
    }

    /**
     * Returns null for a null or empty list. Null records are skipped, and a record whose
     * serialized size alone exceeds maxSize is logged and skipped. Packing is greedy in list
     * order: with maxSize 100 and sizes 40, 50, 30, the first batch holds 40+50=90, adding 30
     * would make 120, so that batch is flushed and 30 starts the second. Only record bytes are
     * counted, not the hp wrapper around them.
     */
    public static ArrayList splitIntoBatches(List list, String appId, String packageName, int maxSize) {
        if (list == null) {
            ClientReportLog.warn(StringDecoder._se_v1("").intern());
            return null;
        } else if (list.size() == 0) {
            ClientReportLog.warn(StringDecoder._se_v1("").intern());
            return null;
        } else {
            ArrayList packets = new ArrayList();
            hp batch = new hp();
            int batchSize = 0;
            for (int index = 0; index < list.size(); index++) {
                hq record = (hq) list.get(index);
                if (record != null) {
                    // Serialized byte length of this record; it is both the skip test and the
                    // amount added to the running batch size.
                    int length = f6_2.c(record).length;
                    if (length > maxSize) {
                        ClientReportLog.warn(StringDecoder._se_v1("").intern() + record.d());
                    } else {
                        // Start a new batch when this item would exceed the size limit.
                        if (batchSize + length > maxSize) {
                            il packet = new il(StringDecoder._se_v1("").intern(), false);
                            packet.d(appId);
                            packet.b(packageName);
                            packet.c(hw.B.a_6);
                            packet.a(i7_2.h(f6_2.c(batch)));
                            packets.add(packet);
                            batch = new hp();
                            batchSize = 0;
                        }
                        batch.a(record);
                        batchSize += length;
                    }
                }
            }
            // Flushes the final partial batch; if every record was skipped, the result is an empty
            // list rather than null.
            if (batch.a() != 0) {
                il lastPacket = new il(StringDecoder._se_v1("").intern(), false);
                lastPacket.d(appId);
                lastPacket.b(packageName);
                lastPacket.c(hw.B.a_6);
                lastPacket.a(i7_2.h(f6_2.c(batch)));
                packets.add(lastPacket);
            }
            return packets;
        }
    }

    /**
     * The caller's package name fills two fields, and each record gets the current time and a
     * fresh nextId before it is scheduled for writing.
     */
    public static void sendMessage(Context context, String str, String str2, long j, String str3) {
        hq record = new hq();
        record.d(str);
        record.c(str2);
        record.a(j);
        record.b(str3);
        record.a("");
        record.g(context.getPackageName());
        record.e(context.getPackageName());
        record.a(true);
        record.b(System.currentTimeMillis());
        record.f(nextId());
        LogFileWriter.schedule(context, record);
    }

    // Returns true when the message is invalid.
    public static boolean validateMessage(hq record, boolean z) {
        StringBuilder sb;
        if (record == null) {
            sb = new StringBuilder(StringDecoder._se_v1("").intern());
        } else if (z || !TextUtils.isEmpty(record.a_8)) {
            if (TextUtils.isEmpty(record.d_5)) {
                sb = new StringBuilder(StringDecoder._se_v1("").intern());
            } else if (TextUtils.isEmpty(record.c_5)) {
                sb = new StringBuilder(StringDecoder._se_v1("").intern());
            } else if (!l0_2.i(record.d_5)) {
                sb = new StringBuilder(StringDecoder._se_v1("").intern());
            } else if (!l0_2.i(record.c_5)) {
                sb = new StringBuilder(StringDecoder._se_v1("").intern());
            } else if (record.b_6 == null || record.b_6.length() <= 10240) {
                return false;
            } else {
                sb = new StringBuilder(StringDecoder._se_v1("").intern());
                sb.append(record.b_6.length());
                sb.append(StringDecoder._se_v1("").intern());
                sb.append("");
                sb.append(StringDecoder._se_v1("").intern());
            }
        } else {
            sb = new StringBuilder(StringDecoder._se_v1("").intern());
        }
        ClientReportLog.error(sb.toString());
        return true;
    }

    /**
     * While f7_2.j() is false every target is allowed; otherwise only an exact match of the one
     * expected string is.
     */
    public static boolean isAllowedTarget(String str) {
        return !f7_2.j() || StringDecoder._se_v1("").intern().equals(str);
    }
}
