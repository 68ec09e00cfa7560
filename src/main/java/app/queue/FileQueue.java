/*
 * Buffers report records in memory by type key, appends them to per-type files as framed records,
 * and later reads those files back, hands the decoded entries to the subclass's sendEntries and
 * deletes them. Callers must call setPending before add or flush will do anything; add fills the
 * shared map and flush drains it through sendRecords and appendRecords. Each frame is the constant
 * -573785174, a body length, then a body that encodeRecord builds and decodeRecord reverses,
 * optionally encrypted by config. Writers and readers hold an exclusive lock on a sidecar lock
 * file next to each data file.
 */
package app.queue;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.f_2;
import com.xiaomi.push.i7_2;
import com.xiaomi.push.l0_2;
import com.xiaomi.push.p0_2;
import com.xiaomi.push.r5_2;

import config.ConfigStore;
import logging.ClientReportLog;
import push.config.BaseReport;
import push.config.LogReport;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

abstract public class FileQueue implements ReportQueue {

    /**
     * Maps each keyOf string to an ArrayList of LogReport; null until setPending is called, and
     * add and flush do nothing while it is null.
     */
    private HashMap pending;
    protected Context context;

    public FileQueue(Context ctx) {
        this.setContext(ctx);
    }
    /**
     * Reads frames until end of stream or the first bad frame, keeping the entries read before it;
     * for example, two good frames followed by a truncated third yield a list of two strings.
     */
    private List readEntries(String filePath) {
        byte[] head = new byte[4];
        byte[] lenBytes = new byte[4];
        List results = new ArrayList();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(filePath));
            int count;
            while (-1 != (count = fis.read(head))) {
                String buff = StringDecoder._se_v1("").intern();
                // A short read or a head value other than the constant that appendRecords writes
                // means the stream is not at a frame start, so reading stops.
                if (count != 4 || f_2.a(head) != -573785174) {
                    ClientReportLog.logWarning(buff);
                    break;
                }
                count = fis.read(lenBytes);
                if (-1 == count) {
                    break;
                }
                if (4 != count) {
                    buff = StringDecoder._se_v1("").intern();
                    ClientReportLog.logWarning(buff);
                    break;
                }
                int bodyLen = f_2.a(lenBytes);
                // The 1..4096 bound matches the limit appendRecords applies, so every frame it
                // writes passes here.
                if (bodyLen < 1 || bodyLen > 4096) {
                    buff = StringDecoder._se_v1("").intern();
                    ClientReportLog.logWarning(buff);
                    break;
                }
                byte[] body = new byte[bodyLen];
                if (fis.read(body) != bodyLen) {
                    buff = StringDecoder._se_v1("").intern();
                    ClientReportLog.logWarning(buff);
                    break;
                }
                String res = this.decodeRecord(body);
                // Bodies that decode to null or empty, for example when the key is unavailable,
                // are dropped without ending the loop.
                if (!TextUtils.isEmpty(res)) {
                    results.add(res);
                }
            }
        } catch (Exception e) {
            ClientReportLog.logException(e);
        } finally {
            i7_2.b(fis);
        }
        return results;
    }

    /**
     * Releases the lock only if it exists and is still valid, then hands the file to i7_2.b in
     * every case.
     */
    private void releaseLock(RandomAccessFile raf, FileLock fileLock) {
        if (fileLock != null && fileLock.isValid()) {
            try {
                fileLock.release();
            } catch (IOException e) {
                ClientReportLog.logException(e);
            }
        }
        i7_2.b(raf);
    }

    /*
     @return null: 所有数据已写入或写入失败; BaseReport[]: 剩余无法写入的数据(例如存储空间不足，意味着后面的数据也无法写入)
     */
    private BaseReport[] appendRecords(BaseReport[] recs) {
        // The path comes from the first record's key only; flush passes arrays grouped by key, so
        // all records in them share it. With no path the method returns null and sendRecords
        // stops, so the records are not written.
        String path = this.resolveFilePath(recs[0]);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BufferedOutputStream bos = null;
        RandomAccessFile raf = null;
        FileLock fl = null;
        try {
            File lock = new File(path + StringDecoder._se_v1("").intern()); // lock file
            i7_2.g(lock);
            raf = new RandomAccessFile(lock, StringDecoder._se_v1("").intern());
            // The exclusive lock blocks until any other holder of the same lock file, such as
            // sendPendingFiles reading this path, releases it.
            fl = raf.getChannel().lock();

            File file = new File(path);
            // Append mode keeps frames written by earlier calls.
            bos = new BufferedOutputStream(new FileOutputStream(file, true));
            int i = 0;
            for (int j = recs.length; i < j; i++) {
                BaseReport rec = recs[i];
                if (rec == null) {
                    continue;
                }
                byte data[] = this.encodeRecord(rec.toJsonString());
                if (data == null || data.length < 1 || data.length > 4096) {
                    ClientReportLog.logWarning(StringDecoder._se_v1("").intern());
                    continue;
                }
                // The check runs before each record; on failure the unwritten tail is returned,
                // e.g. with five records and a failure at i=2 the result holds recs[2] to recs[4].
                if (!p0_2.d(context, path)) {
                    BaseReport remains[] = new BaseReport[recs.length - i];
                    System.arraycopy(recs, i, remains, 0, remains.length);
                    return remains;
                }
                bos.write(f_2.b(-573785174)); // magic
                bos.write(f_2.b(data.length)); // data size
                bos.write(data); // data
                // Flushing per record keeps each completed frame on disk even if a later write
                // throws.
                bos.flush();
            }
        } catch (Exception ex) {
            // After an exception null is returned, so the remaining records are not retried.
            ClientReportLog.logError(StringDecoder._se_v1("").intern(), ex);
        } finally {
            i7_2.b(bos);
            this.releaseLock(raf, fl);
        }
        return null;
    }

    /**
     * Tries prefix+0 through prefix+99 and returns the first path that passes p0_2.d; for type 3
     * the first candidate is the directory path plus "/30".
     */
    private String resolveFilePath(BaseReport record) {
        File dir = context.getExternalFilesDir(StringDecoder._se_v1("").intern());
        String category = keyOf(record);
        if (dir == null) {
            return null;
        }
        String prefix = dir.getAbsolutePath() + File.separator + category;

        // only try 100 files.
        for (int i = 0; i < 100; i++) {
            String filePath = prefix + i;
            if (p0_2.d(context, filePath)) {
                return filePath;
            }
        }
        return null;
    }
    public abstract void sendEntries(List objects);
    /**
     * The same key groups records in the pending map and names their files.
     */
    public static String keyOf(BaseReport rec) {
        return String.valueOf(rec.type);
    }

    @Override
    public void sendPendingFiles() {
        String name = StringDecoder._se_v1("").intern();
        String dirName = StringDecoder._se_v1("").intern();
        p0_2.c(context, name, dirName);
        File[] files = p0_2.f(context, dirName);
        if (files == null || files.length <= 0) {
            return;
        }

        File lock = null;
        RandomAccessFile raf = null;
        FileLock fl = null;
        for (File f : files) {
            if (f == null) {
                this.releaseLock(raf, fl);
                if (lock != null) {
                    lock.delete();
                }
                continue;
            }
            try {
                // 5242880 bytes is 5 × 1024 × 1024; such files are reported and deleted without
                // being read.
                if (f.length() > 5242880L) {
                    String error = StringDecoder._se_v1("").intern() + f.getName() + StringDecoder._se_v1("").intern() + f.length();
                    ClientReportLog.logWarning(error);
                    reportOversized(f.getName(), Formatter.formatFileSize(context, f.length()));
                    f.delete();
                    continue;
                }
                String p = f.getAbsolutePath();
                lock = new File(p + StringDecoder._se_v1("").intern());
                i7_2.g(lock);
                raf = new RandomAccessFile(lock, StringDecoder._se_v1("").intern());
                fl = raf.getChannel().lock();

                List logs = this.readEntries(p);
                this.sendEntries(logs);
                // The file is deleted only after sendEntries returns, so an exception from reading
                // or sending leaves it for a later pass.
                f.delete();
            } catch (Exception ex) {
                ClientReportLog.logException(ex);
            } finally {
                this.releaseLock(raf, fl);
                if (lock != null) {
                    lock.delete();
                }
            }
        }
    }

    private void reportOversized(String fileName, String fileSize) {
        // The size notice is built with code 5001 and sent straight through sendEntries as JSON,
        // never written to a file.
        LogReport rec = ConfigStore.getInstance(context).createReport(5001, StringDecoder._se_v1("").intern() + fileName + StringDecoder._se_v1("").intern() + fileSize);
        List recs = new ArrayList();
        recs.add(rec.toJsonString());
        sendEntries(recs);
    }

    @Override
    public void setPending(HashMap registry) {
        // The map is stored by reference, so add and flush change the caller's map.
        this.pending = registry;
    }

    /**
     * Writes every pending record group to its file and clears the pending map.
     */
    @Override
    public void flush() {
        if (this.pending == null) {
            return;
        }
        if (this.pending.size() > 0) {
            for (String key : (Set<String>) this.pending.keySet()) {
                ArrayList lv = (ArrayList) this.pending.get(key);
                if (lv != null && lv.size() > 0) {
                    BaseReport[] recs = new BaseReport[lv.size()];
                    lv.toArray(recs);
                    this.sendRecords(recs);
                }
            }
        }
        // Clears every group regardless of how much sendRecords managed to write.
        this.pending.clear();
    }

    @Override
    public void add(BaseReport rec) {
        // Only LogReport instances are queued; any other report is ignored.
        if (!(rec instanceof LogReport)) {
            return;
        }
        if (this.pending == null) {
            return;
        }
        LogReport lr = (LogReport) rec;
        String key = keyOf(lr);
        ArrayList lv = (ArrayList) this.pending.get(key);
        if (lv == null) {
            lv = new ArrayList();
        }
        lv.add(lr);
        // Putting the list back stores it the first time a key is seen; later calls reuse the same
        // list.
        this.pending.put(key, lv);
    }

    public void setContext(Context ctx) {
        this.context = ctx;
    }

    public void sendRecords(BaseReport[] recs) {
        if (recs == null || recs.length == 0 || recs[0] == null) {
            ClientReportLog.logInfo(StringDecoder._se_v1("").intern());
            return;
        }
        // Each appendRecords call resolves the path again, so a remainder can be written to a
        // different candidate file; the loop ends when null, an empty array or a leading null
        // comes back.
        do {
            recs = this.appendRecords(recs);
        } while (recs != null && recs.length > 0 && recs[0] != null);
    }

    /**
     * Uses the encryption setting current at read time; when it is on, the key from p0_2.b and
     * p0_2.e is applied by r5_2.b before Base64 decoding, the reverse of encodeRecord's order. A
     * missing key or a crypto exception yields null.
     */
    public String decodeRecord(byte[] body) {
        if (body == null || body.length < 1) {
            return null;
        }

        ConfigStore cs = ConfigStore.getInstance(this.context);
        if (!cs.getConfig().isEncrypted()) {
            return l0_2.f(body);
        }

        String strKey = p0_2.b(this.context);
        if (TextUtils.isEmpty(strKey)) {
            return null;
        }
        byte key[] = p0_2.e(strKey);
        if (key == null || key.length <= 0) {
            return null;
        }

        try {
            byte md[] = r5_2.b(key, body);
            md = Base64.decode(md, Base64.NO_WRAP);
            return l0_2.f(md);
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException ex) {
            ClientReportLog.logException(ex);
        }
        return null;
    }

    public byte[] encodeRecord(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ConfigStore conf = ConfigStore.getInstance(this.context);
        if (!conf.getConfig().isEncrypted()) {
            // Without encryption the text bytes from l0_2.j are the whole body.
            return l0_2.j(text);
        }

        String strKey = p0_2.b(this.context);
        byte[] data = l0_2.j(text);

        // When the key or text bytes are missing or have one byte or fewer, null is returned and
        // appendRecords skips the record.
        if (!TextUtils.isEmpty(strKey) && data != null && data.length > 1) {
            byte key[] = p0_2.e(strKey);
            if (key != null && key.length > 1) {
                try {
                    // Base64 encoding happens before r5_2.c, so decodeRecord must apply r5_2.b
                    // first and decode Base64 second.
                    data = Base64.encode(data, Base64.NO_WRAP);
                    return r5_2.c(key, data);
                } catch (Exception e) {
                    ClientReportLog.logException(e);
                }
            }
        }
        return null;
    }
}
