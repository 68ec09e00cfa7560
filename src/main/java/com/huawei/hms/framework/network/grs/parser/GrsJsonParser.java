/*
 * Parses JSON configuration text into model objects: a root config with a name, a time and service
 * groups; groups with a type, per-key parameter maps and service entries; and a list of country
 * bindings. The constructor starts loading through the inherited loadWithBrand and marks the
 * parser available only when that call returns 0. The three overridden parse methods write to
 * inherited state (configModel, countryBindings and serviceNames). They return 0 on success and -1
 * on a JSONException or a missing required section, and log the exception message in anonymized
 * form. Several lookups try a primary key first and a fallback key only when the primary key is
 * absent. parseServiceMap is the shared helper that turns a JSON object into service entries.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.GrsParamEntry;
import com.huawei.hms.framework.network.grs.local.model.GrsRootConfig;
import com.huawei.hms.framework.network.grs.local.model.GrsServiceEntry;
import com.huawei.hms.framework.network.grs.local.model.GrsServiceGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrsJsonParser extends GrsLocalConfig {
    public GrsJsonParser(Context context, boolean isV2Server) {
        this.v2Enabled = isV2Server;
        // Only a 0 result sets available; any other result leaves that field as it was.
        int result = this.loadWithBrand(StringDecoder._se_v1("").intern(), context, false);
        if (0 == result) {
            available = true;
        }
    }

    /**
     * Builds one entry for each key of serviceObj, with the key as the id and the name,
     * description and value array taken from the nested object. The method is all-or-nothing: an
     * entry with no value array or an empty one makes it return an empty list and drop the entries
     * already built, and a JSONException has the same effect. Values that repeat within one array
     * collapse to a single value in the set.
     */
    private List<GrsServiceEntry> parseServiceMap(JSONObject serviceObj) {
        String TAG = StringDecoder._se_v1("").intern();
        String FALLBACK_KEY = StringDecoder._se_v1("").intern();
        String PRIMARY_KEY = StringDecoder._se_v1("").intern();
        try {
            List<GrsServiceEntry> grsServiceEntryList = new ArrayList<>(16);
            Iterator<String> it = serviceObj.keys();
            while (it.hasNext()) {
                String serviceTag = it.next();
                GrsServiceEntry grsServiceEntry = new GrsServiceEntry();
                grsServiceEntry.setId(serviceTag);
                JSONObject SingleServiceObj = serviceObj.getJSONObject(serviceTag);
                grsServiceEntry.setName(SingleServiceObj.getString(StringDecoder._se_v1("").intern()));
                grsServiceEntry.setDescription(SingleServiceObj.getString(StringDecoder._se_v1("").intern()));
                JSONArray valueArray = null;
                // When neither key is present, the method logs a warning and leaves valueArray
                // null, so the check below discards the whole map.
                if (SingleServiceObj.has(PRIMARY_KEY)) {
                    valueArray = SingleServiceObj.getJSONArray(PRIMARY_KEY);
                } else if (SingleServiceObj.has(FALLBACK_KEY)) {
                    valueArray = SingleServiceObj.getJSONArray(FALLBACK_KEY);
                } else {
                    Logger.w(TAG, StringDecoder._se_v1("").intern());
                }
                Set<String> values = new HashSet<>(16);
                // A single entry without values invalidates the whole map
                if (null == valueArray || valueArray.length() == 0) {
                    return new ArrayList<>();
                }
                for (int j = 0; j < valueArray.length(); j++) {
                    // Each array element is cast to String, so the arrays must hold strings.
                    values.add((String) valueArray.get(j));
                }
                grsServiceEntry.setValues(values);
                grsServiceEntryList.add(grsServiceEntry);
            }
            return grsServiceEntryList;
        } catch (JSONException e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList<>();
        }
    }

    @Override
    public int parseCommon(String rawJson) {
        // A new model replaces the previous one before parsing begins, so a failed parse still
        // leaves a new model, possibly with its name and time already set.
        this.configModel = new GrsRootConfig();
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            jsonObject = jsonObject.getJSONObject(StringDecoder._se_v1("").intern());
            String name = jsonObject.getString(StringDecoder._se_v1("").intern());
            long timeValue = jsonObject.getLong(StringDecoder._se_v1("").intern());
            JSONArray entryArray = jsonObject.getJSONArray(StringDecoder._se_v1("").intern());
            configModel.setName(name);
            configModel.setTime(timeValue);
            // Name and time are stored before this check, so a -1 return for an empty array still
            // keeps them in the model. The array's contents are never stored by this method.
            if (null == entryArray || entryArray.length() == 0) {
                return -1;
            }
            return 0;
        } catch (JSONException e) {
            Logger.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(),
                    StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Returns an empty list for a null object or one with no keys, and otherwise hands the object
     * to parseServiceMap, whose all-or-nothing rule then applies.
     */
    public List<GrsServiceEntry> parseServiceMapOrEmpty(JSONArray paramArray, JSONObject serviceObject) {
        List<GrsServiceEntry> entries = new ArrayList<>();
        if (serviceObject == null || serviceObject.length() == 0) {
            return entries;
        } else {
            entries = parseServiceMap(serviceObject);
        }
        return entries;
    }

    @Override
    public int parseV2(String rawJson) {
        String TAG = StringDecoder._se_v1("").intern();
        String FALLBACK_KEY = StringDecoder._se_v1("").intern();
        String PRIMARY_KEY = StringDecoder._se_v1("").intern();
        // The list is replaced on every call, so bindings from earlier calls never build up.
        countryBindings = new ArrayList<>(16);
        try {
            List<GrsServiceEntry> entryList = null;
            JSONObject rootConfig = new JSONObject(rawJson);
            JSONObject serviceObject = null;
            if (rootConfig.has(PRIMARY_KEY)) {
                serviceObject = rootConfig.getJSONObject(PRIMARY_KEY);
            } else if (rootConfig.has(FALLBACK_KEY)) {
                serviceObject = rootConfig.getJSONObject(FALLBACK_KEY);
            } else {
                Logger.e(TAG, StringDecoder._se_v1("").intern());
            }
            // The call fails only when both keys are missing. An object that is present but empty
            // skips parsing and returns 0 with no bindings; for example, a primary key mapped to
            // an empty object gives 0 and an empty countryBindings.
            if (null == serviceObject) {
                return -1;
            }
            if (serviceObject.length() != 0) {
                // If parseServiceMap discards the map because one entry has no values, nothing is
                // added here and the method still returns 0.
                entryList = this.parseServiceMap(serviceObject);
                countryBindings.addAll(entryList);
            }
        } catch (JSONException e) {
            Logger.w(TAG, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }

    /**
     * Treats each key of the nested root object as a service group. For a group seen for the first
     * time, and only when v2Enabled is set, it reads the group's type, its parameter array and its
     * service map, then registers the group in configModel under that key.
     */
    @Override
    public int parseLegacy(String rawJson) {
        String FALLBACK_MAP_KEY = StringDecoder._se_v1("").intern();
        String PRIMARY_MAP_KEY = StringDecoder._se_v1("").intern();
        String FALLBACK_PARAM_KEY = StringDecoder._se_v1("").intern();
        String PRIMARY_PARAM_KEY = StringDecoder._se_v1("").intern();
        String TAG = StringDecoder._se_v1("").intern();
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            jsonObject = jsonObject.getJSONObject(StringDecoder._se_v1("").intern());
            Iterator<String> jsonObjectIt = jsonObject.keys();
            String serviceTag;
            GrsParamEntry paramEntry;
            while (jsonObjectIt.hasNext()) {
                serviceTag = jsonObjectIt.next();
                GrsServiceGroup serviceGroup = new GrsServiceGroup();
                serviceGroup.setName(serviceTag);
                // Each service group is parsed only once, and only when enabled
                if (!serviceNames.contains(serviceTag)) {
                    serviceNames.add(serviceTag);
                    if (this.v2Enabled) {
                        JSONObject jsonValue = jsonObject.getJSONObject(serviceTag);
                        serviceGroup.setType(jsonValue.getString(StringDecoder._se_v1("").intern()));

                        JSONArray jsonArray = jsonValue.getJSONArray(StringDecoder._se_v1("").intern());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each parameter element must be a JSON object, or the cast fails.
                            JSONObject jsonParamObject = (JSONObject) jsonArray.get(i);
                            paramEntry = new GrsParamEntry();
                            String paramKey;
                            if (jsonParamObject.has(PRIMARY_PARAM_KEY)) {
                                paramKey = jsonParamObject.getString(PRIMARY_PARAM_KEY);
                            } else if (jsonParamObject.has(FALLBACK_PARAM_KEY)) {
                                paramKey = jsonParamObject.getString(FALLBACK_PARAM_KEY);
                            } else {
                                Logger.v(TAG, StringDecoder._se_v1("").intern());
                                // When neither parameter key is present, the entry receives a
                                // fixed default key instead of failing.
                                paramKey = StringDecoder._se_v1("").intern();
                            }
                            paramEntry.setKey(paramKey);
                            JSONObject groupConfigObj = jsonParamObject.getJSONObject(StringDecoder._se_v1("").intern());
                            HashMap<String, String> groupMap = new HashMap<>(16);
                            Iterator<String> groupMapKeys = groupConfigObj.keys();
                            while (groupMapKeys.hasNext()) {
                                String key = groupMapKeys.next();
                                groupMap.put(key, groupConfigObj.getString(key));
                            }
                            paramEntry.setParams(groupMap);
                            serviceGroup.putParamEntry(paramEntry.getKey(), paramEntry);
                        }

                        List<GrsServiceEntry> entries = null;
                        if (jsonValue.has(PRIMARY_MAP_KEY)) {
                            JSONObject serviceObj = jsonValue.getJSONObject(PRIMARY_MAP_KEY);
                            entries = parseServiceMapOrEmpty(null, serviceObj);
                        } else if (jsonValue.has(FALLBACK_MAP_KEY)) {
                            JSONObject serviceObj = jsonValue.getJSONObject(FALLBACK_MAP_KEY);
                            entries = parseServiceMapOrEmpty(null, serviceObj);
                        } else {
                            Logger.v(TAG, StringDecoder._se_v1("").intern());
                        }
                        // entries stays null when neither map key is present, so the group can
                        // hold a null service list rather than an empty one.
                        serviceGroup.setServiceEntries(entries);
                        // The model is created here only when none exists, so a model already set
                        // by parseCommon receives these groups instead of being replaced.
                        if (null == configModel) {
                            configModel = new GrsRootConfig();
                        }
                        configModel.putServiceGroup(serviceTag, serviceGroup);
                    }
                }
            }
        } catch (JSONException e) {
            // Groups registered and tags recorded before the exception stay in configModel and
            // serviceNames.
            Logger.w(TAG, StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
        return 0;
    }
}
