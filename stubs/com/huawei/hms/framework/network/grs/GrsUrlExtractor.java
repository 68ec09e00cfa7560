/*
 * Stand-in for the GRS SDK's URL lookup in a server answer {service: {urlKey: url}}.
 */
package com.huawei.hms.framework.network.grs;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GrsUrlExtractor {
    /** The URL under {@code key} of {@code service}, or "" when absent. */
    public static String extractUrl(String dataJson, String service, String key) {
        if (TextUtils.isEmpty(dataJson)) {
            return "";
        }
        try {
            JSONObject urls = new JSONObject(dataJson).optJSONObject(service);
            return urls == null ? "" : urls.optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
