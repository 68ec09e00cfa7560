/*
 * Finds the current process's name and caches it in a static field. On Android P and later it asks
 * Application.getProcessName. Earlier versions read the first line of a file whose path is built
 * from the process id, and trim it. A name that can't be read stays null, so the lookup runs again
 * on the next call.
 */
package app.util5;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import apkmanager.stringen.v1.StringDecoder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class ProcessUtils {
    private static String processName;
    private static int pid;

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                // pid doubles as a cache, with zero meaning not yet fetched.
                if (pid == 0) {
                    pid = android.os.Process.myPid();
                }
                BufferedReader bufferedReader = null;
                String name = null;
                if (pid > 0) {
                    try {
                        String path = StringDecoder._se_v1("").intern() + pid + StringDecoder._se_v1("").intern();
                        // disk reads are only allowed while the reader is opened
                        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(allowThreadDiskReads);
                        }
                        String readLine = bufferedReader.readLine();
                        // A null first line makes checkNotNull throw a NullPointerException, which
                        // the IOException catch does not handle, so it leaves the method.
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(readLine);
                        name = readLine.trim();
                    } catch (IOException unused) {
                        // the name stays null when it can't be read
                    } finally {
                        // Runs on every path, so the reader is closed after success or failure; it
                        // is still null here if opening failed.
                        app.cache.IoUtils.closeQuietly(bufferedReader);
                    }
                }
                processName = name;
            }
        }
        return processName;
    }
}
