/*
 * Contract for queuing BaseReport records, flushing them and sending pending files from a map.
 */
package app.queue;

import java.util.HashMap;

import push.config.BaseReport;

public interface ReportQueue {
    void sendPendingFiles();

    void setPending(HashMap pending);

    void flush();

    void add(BaseReport record);
}
