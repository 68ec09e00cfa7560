/*
 * Builds a JSON string of values to report. Values passed to addValue are kept in a local set, and
 * toJson serializes that set when it has entries. Otherwise it falls back to the values held by
 * the shared query data store for this app's package name and base info. Both paths wrap the
 * values in a JSON array under a fixed key and return an empty string if the JSON cannot be built.
 */
package com.huawei.hms.framework.network.grs.analytics;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.parser.GrsQueryDataStore;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrsReportPayload {
    private final Context context;

    /**
     * Because this is a set, a value added twice through addValue is kept once, and the array
     * order follows hash iteration, not insertion order.
     */
    private final Set<String> values = new HashSet<>();

    private final GrsBaseInfo baseInfo;

    public GrsReportPayload(GrsBaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    private String toJsonFromStore() {
        Set<String> strSet = GrsQueryDataStore.getInstance(context.getPackageName(), baseInfo).getValues();
        // With nothing in the store, the result is an empty string rather than an object holding
        // an empty array.
        if (strSet.isEmpty()) {
            return "";
        }

        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        for (String value: strSet) {
            arr.put(value);
        }
        try {
            json.put(StringDecoder._se_v1("").intern(), arr);
        } catch (JSONException e) {
            return "";
        }

        Logger.i(StringDecoder._se_v1("").intern(),
            StringDecoder._se_v1("").intern(), json.toString());
        return json.toString();
    }

    private String toJsonLocal() {
        String message = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        Logger.v(tag, message);

        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        for (String value: values) {
            arr.put(value);
        }
        try {
            json.put(StringDecoder._se_v1("").intern(), arr);
        } catch (JSONException e) {
            return "";
        }

        Logger.v(tag, StringDecoder._se_v1("").intern(), json.toString());
        return json.toString();
    }

    public Context getContext() {
        return context;
    }

    public void addValue(String value) {
        values.add(value);
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * The store is consulted only while no value has been added locally; after the first addValue,
     * store values are ignored entirely.
     */
    public String toJson() {
        if (values.size() == 0) {
            return toJsonFromStore();
        }
        return toJsonLocal();
    }

    /**
     * Returns the live set, so changes a caller makes to it affect later toJson output.
     */
    public Set<String> getValues() {
        return values;
    }
}
