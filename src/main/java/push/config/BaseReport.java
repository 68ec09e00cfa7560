/*
 * Base for client reports serialised to JSON: toJson writes seven shared fields, and subclasses
 * add their own to the object it returns. toJsonString calls the overriding toJson, so subclass
 * fields are included, and turns a failed serialisation into an empty string.
 */
package push.config;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.p0_2;
import com.xiaomi.push.y6_2;

import logging.ClientReportLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport {
    public int type;
    public String title;
    public int priority;
    private String pkgName;
    private String extra;
    /**
     * Both values are filled once per instance from p0_2.a() and y6_2.c() when the report is
     * created, not when it is serialised.
     */
    private String deviceId = p0_2.a();
    private String sdkVersion = y6_2.c();

    public void setPkgName(String value) {
        this.pkgName = value;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder._se_v1("").intern(), this.type);
            json.put(StringDecoder._se_v1("").intern(), this.priority);
            // On Android, putting a null value removes the key, so a null title, pkgName or extra
            // is absent from the output.
            json.put(StringDecoder._se_v1("").intern(), this.title);
            json.put(StringDecoder._se_v1("").intern(), this.deviceId);
            json.put(StringDecoder._se_v1("").intern(), this.sdkVersion);
            json.put(StringDecoder._se_v1("").intern(), this.pkgName);
            json.put(StringDecoder._se_v1("").intern(), this.extra);
            return json;
        } catch (JSONException e) {
            ClientReportLog.log(e);
            return null;
        }
    }

    public String toJsonString() {
        JSONObject json = toJson();
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
