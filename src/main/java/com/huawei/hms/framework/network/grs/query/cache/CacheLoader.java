/*
 * Loads a config entry from a bundled asset file and keeps it in a static field. The file name is
 * a brand prefix plus a fixed suffix. From the nested service object, the URI array, country code,
 * app name and expiry are copied into a GrsCacheEntry. Later calls return the stored entry without
 * rereading, but a missing file or a parse failure leaves the field null, so the next call tries
 * again.
 */
package com.huawei.hms.framework.network.grs.query.cache;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.analytics.GrsCacheEntry;
import com.huawei.hms.framework.network.grs.util.GrsAssetReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置文件解析类。
 */
public class CacheLoader {
    private static final String TAG = "";

    /**
     * Non-null only after a fully successful parse.
     */
    private static GrsCacheEntry cachedConfig = null;

    /**
     * Synchronized so that concurrent first calls cannot read and parse the asset twice.
     */
    public static synchronized GrsCacheEntry loadFromCache(Context context) {

        if (cachedConfig != null) {
            return cachedConfig;
        }

        String filenamePrefix = GrsApp.getInstance().getBrand(StringDecoder._se_v1("").intern());
        String cacheStr =
            GrsAssetReader.readAssetFile(filenamePrefix + StringDecoder._se_v1("").intern(), context);

        if (TextUtils.isEmpty(cacheStr)) {
            return null;
        }

        try {
            JSONObject cacheObject = new JSONObject(cacheStr);
            JSONObject serviceObject = cacheObject.getJSONObject(StringDecoder._se_v1("").intern());
            // Stays null when the array is empty; a missing array makes getJSONArray throw rather
            // than return null.
            List<String> resultList = null;
            JSONArray uriArray = serviceObject.getJSONArray(StringDecoder._se_v1("").intern());
            if (uriArray != null && uriArray.length() > 0) {
                resultList = new ArrayList<>();
                for (int i = 0; i < uriArray.length(); i++) {
                    resultList.add(uriArray.get(i).toString());
                }
            }

            // Assigned before the remaining getters run; if any of them throws, the catch resets
            // it to null, so a half-filled entry is never returned.
            cachedConfig = new GrsCacheEntry();
            cachedConfig.setUriList(resultList);

            String countryCode = serviceObject.getString(StringDecoder._se_v1("").intern());
            cachedConfig.setCountryCode(countryCode);

            String appName = serviceObject.getString(StringDecoder._se_v1("").intern());
            cachedConfig.setAppName(appName);

            int expire = serviceObject.getInt(StringDecoder._se_v1("").intern());
            cachedConfig.setExpire(expire);

        } catch (JSONException e) {
            // The exception message is anonymized before it is logged.
            Logger.w(TAG, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            cachedConfig = null;
        }

        return cachedConfig;
    }
}
