/*
 * Merges two JSON objects that each hold a string array under one fixed key, and returns a new
 * object whose array is the set union of both arrays' items.
 */
package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    /**
     * Equal strings are returned unparsed. json1 must be non-null because equals is called on it.
     * For example, arrays [a,b] and [b,c] merge to a, b and c, in HashSet order.
     */
    public static String merge(String json1, String json2) throws JSONException {
        if (!json1.equals(json2)) {
            return unionJsonArrays(json1, json2);
        } else {
            return json1;
        }
    }

    /**
     * An empty or null input is skipped, while a non-empty input lacking the key throws
     * JSONException; duplicates collapse and the original order is lost.
     */
    private static String unionJsonArrays(String json1, String json2) throws JSONException {
        Set<String> union = new HashSet<>();
        String arrayKey = StringDecoder._se_v1("").intern();
        if (!TextUtils.isEmpty(json1)) {
            JSONArray jsonArray1 = (new JSONObject(json1)).getJSONArray(arrayKey);

            for (int i = 0; i < jsonArray1.length(); i++) {
                union.add(jsonArray1.getString(i));
            }
        }
        if (!TextUtils.isEmpty(json2)) {
            JSONArray jsonArray2 = (new JSONObject(json2)).getJSONArray(arrayKey);

            for (int i = 0; i < jsonArray2.length(); i++) {
                union.add(jsonArray2.getString(i));
            }
        }

        // When both sides contribute nothing, an empty string is returned rather than an object
        // with an empty array.
        if (union.isEmpty()) {
            return "";
        }
        JSONObject mergedJsonObject = new JSONObject();
        JSONArray mergedJsonArray = new JSONArray();
        Iterator<String> iterator = union.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next();
            mergedJsonArray.put(item);
        }
        mergedJsonObject.put(arrayKey, mergedJsonArray);
        return mergedJsonObject.toString();
    }

}
