/*
 * Checks reachability by opening TCP connections to hosts on one background worker, and logs the
 * contents of two files. tryUpload rate-limits probing, takes a host list from the service config
 * and hands it to probeHosts. probeHosts queues a ProbeTask, which calls probeConnection per host
 * and reports the result. lastUploadTime and the executor are static state shared by every caller.
 */
package app.push;

import android.os.Process;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.i7_2;
import com.xiaomi.push.l1_2;
import com.xiaomi.push.w5_2;
import com.xiaomi.push.x2_2;

import logging.ClientReportLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class NetworkProbe {

    private static final Pattern pattern = Pattern.compile(StringDecoder.decode("").intern());
    private static ThreadPoolExecutor executor;
    private static long lastUploadTime = 0L;

    static {
        // One core and one maximum thread with an unbounded queue: tasks run one at a time in
        // submission order, and extra submissions wait instead of being rejected.
        executor = new ThreadPoolExecutor(1, 1,
                20L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Returns the file's lines, each preceded by a decoded separator, or null on any read error.
     * The finally block runs i7_2.b on the reader even on that early return, and also when opening
     * failed and the reader is still null.
     */
    private static String readFile(String path) {
        File file = new File(path);
        BufferedReader reader = null;
        StringBuilder sb;
        try {
            try {
                reader = new BufferedReader(new FileReader(file));
                sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    sb.append(StringDecoder.decode("").intern());
                    sb.append(line);
                }
            } catch (Exception e) {
                return null;
            }
        } finally {
            i7_2.b(reader);
        }
        return sb.toString();
    }

    /**
     * Probes only when no task is active or at least 30 minutes (1,800,000 ms) have passed since
     * the last probe. It also needs w5_2.f().k() to be true, a non-null config and config.y() > 0.
     * Example: with a task running and 10 minutes elapsed, nothing happens. lastUploadTime changes
     * only when probing actually starts.
     */
    public static void tryUpload() {
        long now = System.currentTimeMillis();
        boolean canUpload = executor.getActiveCount() <= 0;
        long interval = now - lastUploadTime;
        long threshold = 1800000L;
        if (canUpload || interval >= threshold) {
            if (w5_2.f().k()) {
                x2_2 config = com.xiaomi.push.service.p_2
                        .f()
                        .c();
                List hosts;
                if (config == null) return;
                if (config.y() > 0) {
                    lastUploadTime = now;
                    hosts = config.o();
                    probeHosts(hosts, true);
                }
            }
        }
    }

    public static void probeHosts(List hosts, boolean checkAll) {
        ProbeTask task = new ProbeTask(hosts, checkAll);
        executor.execute(task);
    }

    /**
     * Each of the two files is logged, after a line carrying this process's uid, only when it
     * reads as non-empty; a failed read yields null and is skipped.
     */
    public static void reportFiles() {
        String content = readFile(StringDecoder.decode("").intern());
        if (!TextUtils.isEmpty(content)) {
            ClientReportLog.info(StringDecoder.decode("").intern() + Process.myUid());
            ClientReportLog.info(content);
        }
        content = readFile(StringDecoder.decode("").intern());
        if (!TextUtils.isEmpty(content)) {
            ClientReportLog.info(StringDecoder.decode("").intern() + Process.myUid());
            ClientReportLog.info(content);
        }
    }

    /**
     * Returns true once a connection to the address from l1_2.d(host, 5222) succeeds within 5000
     * ms, and logs the elapsed milliseconds. Any Throwable, timeouts included, is logged with its
     * class name and message and gives false.
     */
    static boolean probeConnection(String host) {
        long startTime = System.currentTimeMillis();
        try {
            ClientReportLog.info(StringDecoder.decode("").intern() + host);
            Socket socket = new Socket();
            socket.connect(l1_2.d(host, 5222), 5000);
            socket.setTcpNoDelay(true);
            long duration = System.currentTimeMillis();
            duration = duration - startTime;
            ClientReportLog.info(StringDecoder.decode("").intern() + host + StringDecoder.decode("").intern() + duration);
            socket.close();
            return true;
        } catch (Throwable e) {
            String log = StringDecoder.decode("").intern() + host + "" + e.getClass().getSimpleName()
                    + "" + e.getMessage();
            ClientReportLog.logNotice(log);
            return false;
        }
    }
}
