/*
 * Reads a record from a JSON array string and writes it back as a JSON array. The constructor
 * hands the text to parse, which fills the version, name and value and builds a map from the JSON
 * object text at index 3; toJson later writes those four elements in the same order. The timestamp
 * is set only through its setter and is not written by toJson.
 */
package app.model;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;
import app.util.JsonMaps;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecord {

    private int version;
    private String name;
    private String value;
    private long timestamp;

    private Map extras = new HashMap<>();

    public JsonRecord(String str) {
        parse(str);
    }

    /**
     * Missing or empty text leaves every field at its default. A JSONException stops parsing at
     * the failing index, so fields read before it keep their values; for example "[3,\"a\"]" sets
     * version 3 and name "a", then fails at index 2, leaving value null and extras as the empty
     * map.
     */
    private void parse(String str) {
        String tag = StringDecoder._se_v1("").intern();
        try {
            if (TextUtils.isEmpty(str)) {
                AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
                return;
            }
            JSONArray json = new JSONArray(str);
            // optInt gives 0 when index 0 is absent or not a number, while the getString calls
            // below throw instead.
            this.version = json.optInt(0);
            this.name = json.getString(1);
            this.value = json.getString(2);
            String extra = json.getString(3);
            this.extras = JsonMaps.parseMap(new JSONObject(extra));
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
        }
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String toJson() {
        JSONArray json = new JSONArray();
        json.put(version);
        json.put(name);
        json.put(value);
        // A null map, which parse can set from JsonMaps, is written as an empty map so that the
        // array always has a fourth element.
        json.put(extras == null ? new HashMap() : extras);
        return json.toString();
    }
}
