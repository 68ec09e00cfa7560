/*
 * Extends BaseReport's JSON with a count plus start and end times; create is a plain factory for
 * an empty report.
 */
package push.config;

import apkmanager.stringen.v1.StringDecoder;

import logging.ClientReportLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MetricReport extends BaseReport {
    public int count;
    /**
     * -1 marks an unset time and is serialised as it is, so a report with only startTime set
     * writes -1 for endTime.
     */
    public long startTime = -1;
    public long endTime = -1;

    public static MetricReport create() {
        return new MetricReport();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null) {
                return null;
            }
            json.put(StringDecoder._se_v1("").intern(), this.count);
            json.put(StringDecoder._se_v1("").intern(), this.startTime);
            json.put(StringDecoder._se_v1("").intern(), this.endTime);
            return json;
        } catch (JSONException e) {
            ClientReportLog.log(e);
            return null;
        }
    }

    @Override
    public String toJsonString() {
        return super.toJsonString();
    }
}
