/*
 * Drives a FileQueue and a StatsBuffer whose send and upload hooks are overridden to record what
 * they receive, so tests can inspect encoding, grouping, dropping and merging. Record encoding
 * follows the encryption flag of the PushConfig held by ConfigStore. The @After method restores
 * the default config, so an encrypting config set in one test never leaks into the next.
 */
package app.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.ConfigStore;
import push.config.BaseReport;
import push.config.LogReport;
import push.config.MetricReport;
import push.config.PushConfig;

/** Event-record queue and metric buffer rules, with the client-report config of config.ConfigStore. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> handed = new ArrayList<>();
    private final List<BaseReport[]> written = new ArrayList<>();

    private final FileQueue queue = new FileQueue(app) {
        @Override
        public void sendEntries(List objects) {
            handed.addAll(objects);
        }

        @Override
        public void sendRecords(BaseReport[] recs) {
            written.add(recs);
        }
    };

    @After
    public void plainConfig() {
        ConfigStore.getInstance(app).setConfig(PushConfig.getDefault(app));
    }

    private static LogReport log(int type, String message) {
        LogReport r = new LogReport();
        r.type = type;
        r.message = message;
        return r;
    }

    @Test
    public void recordsAreEncryptedWhenTheConfigSaysSo() {
        // With the default config, the encoded record is just the UTF-8 bytes of the JSON text.
        byte[] plain = queue.encodeRecord("{\"a\":1}");
        assertEquals("{\"a\":1}", new String(plain, StandardCharsets.UTF_8));

        ConfigStore.getInstance(app).setConfig(PushConfig.builder().setEncrypted(true).build(app));
        byte[] sealed = queue.encodeRecord("{\"a\":1}");
        assertNotEquals("{\"a\":1}", new String(sealed, StandardCharsets.UTF_8));
        assertEquals("{\"a\":1}", queue.decodeRecord(sealed));
        // A sealed record with its last byte cut off must decode to null rather than to partial
        // text or an exception.
        assertEquals(null, queue.decodeRecord(Arrays.copyOf(sealed, sealed.length - 1)));
    }

    @Test
    public void onlyEventRecordsAreQueuedAndFlushedByType() {
        // Starts from an empty pending map. The three log records of types 1 and 2 must reach
        // sendRecords as two single-type groups totalling 3, and the MetricReport must appear in
        // neither group.
        queue.setPending(new HashMap());
        queue.add(log(1, "a"));
        queue.add(log(2, "b"));
        queue.add(log(1, "c"));
        queue.add(MetricReport.create());
        queue.flush();

        assertEquals(2, written.size());
        int total = 0;
        for (BaseReport[] group : written) {
            for (BaseReport r : group) {
                assertEquals(group[0].type, r.type);
            }
            total += group.length;
        }
        assertEquals(3, total);
    }

    @Test
    public void oversizedFilesAreReportedAndDropped() throws Exception {
        // The name "1" + 0 concatenates to "10", placed in the app's external files directory
        // where sendPendingFiles is expected to look.
        File big = new File(app.getExternalFilesDir(""), "1" + 0);
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 5242881 bytes is one byte past 5 MiB; setLength sizes the file without writing any
            // content.
            raf.setLength(5242881L);
        }
        queue.sendPendingFiles();
        assertFalse(big.exists());
        assertEquals(1, handed.size());
        // The file must be gone, and exactly one String containing "1" must have been handed to
        // sendEntries.
        assertTrue(((String) handed.get(0)).contains("1"));
    }

    @Test
    public void metricsOfOneKeyAreMerged() {
        List<BaseReport[]> saved = new ArrayList<>();
        StatsBuffer buffer = new StatsBuffer(app) {
            @Override
            public void handleRecords(List records) {
            }

            @Override
            public void uploadRecords(BaseReport[] records) {
                saved.add(records);
            }
        };
        buffer.setCache(new HashMap());
        // Two metrics share type 3 and title "t", with start and end times 1/10 and 2/20. Merged
        // they must give 1+2 = 3 and 10+20 = 30, in a single upload of one record; the type-3
        // LogReport must not join that batch.
        for (int i = 1; i <= 2; i++) {
            MetricReport m = MetricReport.create();
            m.type = 3;
            m.title = "t";
            m.startTime = i;
            m.endTime = 10 * i;
            buffer.addRecord(m);
        }
        buffer.addRecord(log(3, "t"));
        buffer.flush();

        assertEquals(1, saved.size());
        assertEquals(1, saved.get(0).length);
        MetricReport merged = (MetricReport) saved.get(0)[0];
        assertEquals(3, merged.startTime);
        assertEquals(30, merged.endTime);
    }
}
