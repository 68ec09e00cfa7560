package config;

import android.content.Context;

import app.push.MessageUtils;
import app.queue.FileQueue;
import app.queue.StatsBuffer;

import com.xiaomi.push.p0_2;

import java.util.HashMap;
import java.util.List;

import push.config.BaseReport;
import push.config.LogReport;
import push.config.PushConfig;

/**
 * Client-report manager: holds the report config, the event-record queue and the metric buffer,
 * and hands their records on as upload-data records (MessageUtils.sendMessage).
 */
public class ConfigStore {
    private static final String CATEGORY = "client_report";

    private static volatile ConfigStore instance;
    private final Context context;
    private volatile PushConfig config;
    private final FileQueue eventQueue;
    private final StatsBuffer metricBuffer;

    private ConfigStore(Context ctx) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        this.config = PushConfig.getDefault(this.context);
        this.eventQueue = new FileQueue(this.context) {
            @Override
            public void sendEntries(List entries) {
                handOn(entries);
            }
        };
        this.eventQueue.setPending(new HashMap());
        this.metricBuffer = new StatsBuffer(this.context) {
            @Override
            public void handleRecords(List records) {
                handOn(records);
            }
        };
        this.metricBuffer.setCache(new HashMap());
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore(context);
                }
            }
        }
        return instance;
    }

    public PushConfig getConfig() {
        return this.config;
    }

    public void setConfig(PushConfig config) {
        this.config = config;
    }

    public LogReport createReport(int type, String message) {
        LogReport report = new LogReport();
        report.type = type;
        report.message = message;
        report.timestamp = System.currentTimeMillis();
        report.setPkgName(this.context.getPackageName());
        return report;
    }

    /** Event records go to the file queue, metric records to the buffer; each takes only its own kind. */
    public synchronized void addReport(BaseReport report) {
        this.eventQueue.add(report);
        this.metricBuffer.addRecord(report);
    }

    /** Writes the pending records to their files. */
    public synchronized void flush() {
        this.eventQueue.flush();
        this.metricBuffer.flush();
    }

    /** Reads the written files back and hands their records on. */
    public void upload() {
        this.eventQueue.sendPendingFiles();
        this.metricBuffer.processFiles();
    }

    private void handOn(List entries) {
        if (entries == null || !this.config.isEnabled()) {
            return;
        }
        for (Object entry : entries) {
            MessageUtils.sendMessage(this.context, p0_2.b(this.context), CATEGORY, 1L, (String) entry);
        }
    }
}
