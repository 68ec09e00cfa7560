/*
 * Contract for collecting BaseReport records, processing files, flushing and setting a cache map.
 */
package app.queue;

import java.util.HashMap;

import push.config.BaseReport;

public interface CacheWorker {
    void processFiles();

    void flush();

    void setCache(HashMap cache);

    void addRecord(BaseReport record);
}
