/*
 * Adds tag, level, timestamp and message to the JSON from BaseReport; a null result from the base
 * serialisation is passed through unchanged.
 */
package push.config;

import apkmanager.stringen.v1.StringDecoder;

import logging.ClientReportLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LogReport extends BaseReport {
    public String tag;
    public int level;
    public long timestamp;
    public String message;

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null) {
                return null;
            }
            json.put(StringDecoder._se_v1("").intern(), this.tag);
            json.put(StringDecoder._se_v1("").intern(), this.level);
            json.put(StringDecoder._se_v1("").intern(), this.timestamp);
            String key = StringDecoder._se_v1("").intern();
            // A null message is written as an empty string, so this key is always present, unlike
            // the nullable base fields.
            json.put(key, this.message == null ? "" : this.message);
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
