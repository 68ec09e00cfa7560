/* Stand-in for the update SDK's reply check: a reply body is usable when it is a JSON object. */
package com.huawei.updatesdk.framework.base.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyStorage {
    private KeyStorage() {
    }

    public static boolean isValid(String body) {
        try {
            new JSONObject(body);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
