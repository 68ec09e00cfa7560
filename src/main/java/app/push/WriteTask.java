/*
 * Runs one queued record write while holding both the in-process LogFileWriter.lock monitor and an
 * exclusive lock on a file in the files directory. The monitor keeps threads of this process
 * apart. The file lock keeps apart other processes that take the same lock.
 */
package app.push;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.hq;
import com.xiaomi.push.i7_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import logging.ClientReportLog;

final class WriteTask implements Runnable {
    final Context context;
    final hq record;

    WriteTask(Context context, hq record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public void run() {
        synchronized (LogFileWriter.lock) {
            RandomAccessFile file = null;
            FileLock lock = null;
            try {
                try {
                    File lockFile = new File(context.getFilesDir(), StringDecoder._se_v1("").intern());
                    i7_2.g(lockFile);
                    file = new RandomAccessFile(lockFile, StringDecoder._se_v1("").intern());
                    // lock() blocks until the exclusive lock is granted, so writeRecord only runs
                    // once no other holder remains.
                    lock = file.getChannel().lock();
                    // Any exception from writeRecord, including one from getKey, is caught below
                    // and logged.
                    LogFileWriter.writeRecord(context, record);
                } catch (Exception e) {
                    ClientReportLog.logException(e);
                } finally {
                    // The lock is released only if it was obtained and is still valid; a failure
                    // before locking leaves lock null.
                    if (lock != null && lock.isValid()) {
                        try {
                            lock.release();
                        } catch (IOException e2) {
                            ClientReportLog.logException(e2);
                        }
                    }
                }
            } finally {
                // The file goes to i7_2.b in the outer finally, after the release attempt, so this
                // step runs even when opening or locking failed.
                i7_2.b(file);
            }
        }
    }
}
