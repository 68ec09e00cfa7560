/*
 * Loads the app's local GRS JSON configuration and parses it into the model fields inherited from
 * GrsLocalConfig. The constructor picks the config name, calls loadWithBrand and marks the config
 * available only when that call returns 0. parseCommon fills configModel with the root name and
 * services, parseV2 fills countryBindings with service entries and their country sets, and
 * parseLegacy hands the text to parseServiceJson. The parse methods shown return 0 for success and
 * -1 for failure, logging JSON errors with an anonymized message.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.local.model.GrsRootConfig;
import com.huawei.hms.framework.network.grs.local.model.GrsServiceEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigParser extends GrsLocalConfig {

    public JsonConfigParser(Context context, boolean v2Enabled) {
        this.v2Enabled = v2Enabled;
        String appConfigName = GrsApp.getInstance().getAppConfigName();
        Logger.i(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + appConfigName);

        // Without an app config name a fixed fallback name is loaded instead
        int result = loadWithBrand(TextUtils.isEmpty(appConfigName) ? H0b32be7e._se_v1("").intern() : appConfigName, context, true);

        // Any non-zero result leaves available as it was, so callers must check it before relying
        // on parsed data.
        if (result == 0) {
            this.available = true;
        }
    }

    @Override
    public int parseCommon(String json) {
        String servicesKey;
        String logTag = H0b32be7e._se_v1("").intern();
        servicesKey = H0b32be7e._se_v1("").intern();
        // A fresh model replaces the previous one before parsing, so on failure configModel is
        // partly filled rather than holding the old data.
        this.configModel = new GrsRootConfig();
        try {
            // Only the first object of the top-level array is read and later objects are ignored;
            // a missing key or an empty array throws JSONException, which ends in -1.
            JSONObject rootObject = new JSONObject(json).getJSONArray(H0b32be7e._se_v1("").intern()).getJSONObject(0);
            String string = rootObject.getString(H0b32be7e._se_v1("").intern());
            this.configModel.setName(string);
            JSONArray jsonArray = rootObject.getJSONArray(H0b32be7e._se_v1("").intern());
            // This array is never stored, but it must exist and be non-empty for the parse to
            // succeed.
            if (jsonArray == null || jsonArray.length() == 0) {
                return -1;
            }
            // Services are optional: without the key the parse still succeeds with only the name
            // set.
            if (rootObject.has(servicesKey)) {
                parseServices(rootObject.getJSONArray(servicesKey));
            }
            return 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(logTag, H0b32be7e._se_v1("").intern(), args);
            return -1;
        }
    }

    @Override
    public int parseV2(String json) {
        String countryFallbackKey = H0b32be7e._se_v1("").intern();
        String countryKey = H0b32be7e._se_v1("").intern();
        String bindingFallbackKey = H0b32be7e._se_v1("").intern();
        String bindingKey = H0b32be7e._se_v1("").intern();
        String logTag = H0b32be7e._se_v1("").intern();
        // Replaced on every call, so entries from an earlier parse never mix with new ones.
        this.countryBindings = new ArrayList<>(16);
        try {
            JSONObject jsonObject = new JSONObject(json);

            JSONArray bindings = null;
            if (jsonObject.has(bindingKey)) {
                bindings = jsonObject.getJSONArray(bindingKey);
            } else if (jsonObject.has(bindingFallbackKey)) {
                bindings = jsonObject.getJSONArray(bindingFallbackKey);
            } else {
                Logger.e(logTag, H0b32be7e._se_v1("").intern());
            }

            int i = 0;
            // A missing bindings array is a failure, while an empty one is a success with an empty
            // list.
            if (bindings == null) {
                return -1;
            }
            if (bindings.length() == 0) {
                return 0;
            }
            while (i < bindings.length()) {
                JSONObject entryObject = bindings.getJSONObject(i);
                GrsServiceEntry grsServiceEntry = new GrsServiceEntry();
                // getString throws when id, name or description is absent, which ends the whole
                // parse with -1.
                grsServiceEntry.setId(entryObject.getString(H0b32be7e._se_v1("").intern()));
                grsServiceEntry.setName(entryObject.getString(H0b32be7e._se_v1("").intern()));
                grsServiceEntry.setDescription(entryObject.getString(H0b32be7e._se_v1("").intern()));
                JSONArray countries = null;
                if (entryObject.has(countryKey)) {
                    countries = entryObject.getJSONArray(countryKey);
                } else if (entryObject.has(countryFallbackKey)) {
                    countries = entryObject.getJSONArray(countryFallbackKey);
                } else {
                    Logger.w(logTag, H0b32be7e._se_v1("").intern());
                }
                Set<String> countrySet = new HashSet<>(16);
                // An entry without countries aborts with -1, but the entries already added stay in
                // countryBindings.
                if (countries == null || countries.length() == 0) {
                    return -1;
                }
                for (int j = 0; j < countries.length(); j++) {
                    // The values go into a set, so duplicate country codes in one entry collapse
                    // to one.
                    countrySet.add((String) countries.get(j));
                }
                grsServiceEntry.setCountries(countrySet);
                this.countryBindings.add(grsServiceEntry);
                i++;
            }
            return 0;
        } catch (JSONException e) {
            Object[] args = new Object[1];
            args[0] = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(logTag, H0b32be7e._se_v1("").intern(), args);
            return -1;
        }
    }

    @Override
    public int parseLegacy(String json) {
        // Returns the status from the inherited parseServiceJson unchanged.
        return parseServiceJson(json);
    }
}
