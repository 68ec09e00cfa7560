/*
 * Loads service routing configuration from JSON asset files and answers url lookups from it.
 * loadWithBrand reads one brand asset through parseContent, which runs the subclass parsers
 * parseV2 (when v2Enabled), parseCommon and parseLegacy in turn. It then scans the brand asset
 * folder and feeds each matching file to parseLocalContent. Parsed services go into configModel by
 * name, and serviceNames keeps the first definition of each. Top-level country bindings wait in
 * countryBindings until updateCountryUrls folds them into countryUrls. getServiceUrls resolves a
 * country code, maps it to a url key and returns that key's parameter map, or null when any step
 * finds nothing.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.local.model.GrsParamEntry;
import com.huawei.hms.framework.network.grs.local.model.GrsRootConfig;
import com.huawei.hms.framework.network.grs.local.model.GrsServiceEntry;
import com.huawei.hms.framework.network.grs.local.model.GrsServiceGroup;
import com.huawei.hms.framework.network.grs.util.GrsAssetReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GrsLocalConfig {
    protected GrsRootConfig configModel;

    /**
     * Shared country-code to url-key map that getServiceUrls uses for services with no country
     * groups of their own; updateCountryUrls adds to it and nothing here removes entries.
     */
    protected Map<String, String> countryUrls = new ConcurrentHashMap(16);

    /**
     * Bindings parsed by parseCountryList from a file's top level; null before the first parse and
     * again after updateCountryUrls consumes them.
     */
    protected List<GrsServiceEntry> countryBindings;

    /**
     * Gate read by getServiceUrls; while false every lookup returns null before any other check.
     */
    protected boolean available = false;

    /**
     * When true, parseContent tries parseV2 first, parseLocalContent also reads top-level country
     * lists, and parseServices stores service groups; when false parseServices only records names.
     */
    protected boolean v2Enabled = false;

    /**
     * Names of every service seen by parseServices across all loaded files; a later entry with a
     * name already here is skipped, so the first definition wins.
     */
    protected Set<String> serviceNames = new HashSet(16);

    /**
     * Returns 0 only when parseContent returns 0; an unreadable or empty asset reaches
     * parseContent as empty content and yields -1.
     */
    private int loadAsset(String fileName, Context appContext) {
        String assetsFile = GrsAssetReader.readAssetFile(fileName, appContext);
        if (parseContent(assetsFile) == 0) {
            Logger.i(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return 0;
        }
        return -1;
    }

    /**
     * Builds a new map on each call instead of touching countryUrls. Each code that a group lists
     * is mapped to that group's url key, so when two groups share a code the later group wins. For
     * example, groups [{CN,HK}->k1, {CN}->k2] with resolved code CN give CN->k2.
     */
    private Map<String, String> buildCountryUrlMap(List<GrsServiceEntry> countryGroups,
            GrsBaseInfo grsBaseInfo, String connectCountryCode) {
        Map<String, String> urls = new ConcurrentHashMap(16);
        // Seed entry goes in before the loop, so a group listing the same key overwrites it.
        urls.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());

        for (GrsServiceEntry countryGroup : countryGroups) {

            // 检查code对应的urlkey ,如果存在，保存对应的key和urlkey到urls
            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getIssueCountry())) {
                urls.put(grsBaseInfo.getIssueCountry(), countryGroup.getUrlKey());
            }
            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getRegCountry())) {
                urls.put(grsBaseInfo.getRegCountry(), countryGroup.getUrlKey());
            }
            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getSerCountry())) {
                urls.put(grsBaseInfo.getSerCountry(), countryGroup.getUrlKey());
            }
            if (countryGroup.getCountryCodes().contains(connectCountryCode)) {
                Logger.v(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                urls.put(connectCountryCode, countryGroup.getUrlKey());
            }
        }

        return urls;
    }

    /**
     * Each asset whose name matches the pattern is read and parsed on its own; a failing file is
     * only logged, does not stop the others, and no result is returned to the caller.
     */
    private void loadAssetFiles(Context appContext) {
        String[] assets = AssetsUtil.list(appContext, GrsApp.getInstance().getBrand(""));
        if (assets != null && assets.length > 0) {
            for (String asset : assets) {
                // 加载并解析文件名匹配的配置文件
                if (Pattern.matches(StringDecoder._se_v1("").intern(), asset)) {
                    String assetsContent = GrsAssetReader.readAssetFile(
                            GrsApp.getInstance().getBrand(StringDecoder._se_v1("").intern()) + asset, appContext);
                    int result = parseLocalContent(assetsContent);
                    String tag = StringDecoder._se_v1("").intern();
                    if (result == 0) {
                        Logger.i(tag, StringDecoder._se_v1("").intern(), asset);
                    } else {
                        Logger.i(tag, StringDecoder._se_v1("").intern(), asset);
                    }
                }
            }
        }
    }

    /**
     * Returns the first nonzero code in the chain: parseCommon runs only after parseV2 succeeds or
     * is skipped, and parseLegacy only after parseCommon succeeds. Null or empty content gives -1
     * without calling any parser.
     */
    private int parseContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        // 是否支持v2
        if (v2Enabled) {
            int result = parseV2(content);
            if (result != 0) {
                return result;
            }
        }

        int commonResult = parseCommon(content);
        if (commonResult != 0) {
            return commonResult;
        }

        return parseLegacy(content);
    }

    /**
     * The top-level country list is parsed only while countryBindings is null or empty, so the
     * first file that supplies bindings keeps them until updateCountryUrls consumes them. If that
     * parse fails, the method returns early and the file's services are not parsed.
     */
    private int parseLocalContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        if (v2Enabled) {
            if (countryBindings == null || countryBindings.isEmpty()) {
                // 解析国家
                int parseCommonResult = parseCountryList(content);
                if (parseCommonResult != 0) {
                    return parseCommonResult;
                }
            }
        }
        // 解析服务
        return parseServiceJson(content);
    }

    /**
     * Middle step of the parseContent chain; 0 means success and lets parseLegacy run.
     */
    public abstract int parseCommon(String content);

    /**
     * Returns -1 only when the brand asset fails and fallbackToDefault is true. Otherwise a
     * failure is ignored, the folder scan still runs, and 0 is returned.
     */
    int loadWithBrand(String filename, Context context, boolean fallbackToDefault) {
        if (loadAsset(GrsApp.getInstance().getBrand(StringDecoder._se_v1("").intern()) + filename,
                context) != 0 && fallbackToDefault) {
            return -1;
        }
        loadAssetFiles(context);
        return 0;
    }

    public GrsRootConfig getConfigModel() {
        return configModel;
    }

    /**
     * Get url value for a specific url key in a specific service.
     */
    public String getServiceValue(Context context, GrsServiceConfig serverConfig,
            GrsBaseInfo grsBaseInfo, String serviceName, String urlKey, boolean multiSite) {
        // Null when getServiceUrls gives no map; otherwise the map's value for urlKey, which is
        // also null when that key is absent.
        Map<String, String> serviceValue =
                getServiceUrls(context, serverConfig, grsBaseInfo, serviceName, multiSite);

        if (serviceValue == null) {
            Logger.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), serviceName);
            return null;
        }

        return serviceValue.get(urlKey);
    }

    /**
     * Each object needs the three string fields read below, plus a code array under the primary
     * key or else the secondary key. A missing string field throws JSONException, which the catch
     * turns into an empty list that drops every group.
     */
    public List<GrsServiceEntry> parseCountryBindings(JSONArray countryBindings) {
        String tag = StringDecoder._se_v1("").intern();
        String secondaryCodesKey = StringDecoder._se_v1("").intern();
        String primaryCodesKey = StringDecoder._se_v1("").intern();

        if (null == countryBindings || countryBindings.length() == 0) {
            return new ArrayList<GrsServiceEntry>();
        }

        try {
            List<GrsServiceEntry> countryGroups = new ArrayList(16);


            for (int i = 0; i < countryBindings.length(); i++) {
                JSONObject codeBinding = countryBindings.getJSONObject(i);
                GrsServiceEntry countryGroup = new GrsServiceEntry();

                // 获取对应的urlkey
                countryGroup.setUrlKey(codeBinding.getString(StringDecoder._se_v1("").intern()));

                // 获取name
                countryGroup.setName(codeBinding.getString(StringDecoder._se_v1("").intern()));

                // 获取服务名称
                countryGroup.setServiceName(codeBinding.getString(StringDecoder._se_v1("").intern()));

                // 获取国家码
                JSONArray codes = null;
                // The primary key is checked first, so the secondary array is read only when the
                // primary key is absent.
                if (codeBinding.has(primaryCodesKey)) {
                    codes = codeBinding.getJSONArray(primaryCodesKey);
                } else if (codeBinding.has(secondaryCodesKey)) {
                    codes = codeBinding.getJSONArray(secondaryCodesKey);
                } else {
                    Logger.w(tag, StringDecoder._se_v1("").intern());
                }

                Set<String> countryCodes = new HashSet(16);
                // One group without codes ends the whole parse with an empty list, discarding
                // groups already built, not just this one.
                if (null == codes || codes.length() == 0) {
                    return new ArrayList<GrsServiceEntry>();
                }
                for (int j = 0; j < codes.length(); j++) {
                    // Each element is cast to String; duplicate codes collapse in the set.
                    String code = (String) codes.get(j);
                    countryCodes.add(code);
                }
                countryGroup.setCountryCodes(countryCodes);

                // done for this country code group
                countryGroups.add(countryGroup);
            }
            return countryGroups;
        } catch (JSONException e) {
            Logger.w(tag,
                    StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList<GrsServiceEntry>();
        }
    }

    /**
     * Returns the url map of a service for the country code resolved from the given base info and server config.
     */
    public Map<String, String> getServiceUrls(Context context, GrsServiceConfig serverConfig,
            GrsBaseInfo grsBaseInfo, String serviceName, boolean multiSite) {
        // check if the local config is available.
        if (!available) {
            return null;
        }

        // 解析到的所有服务信息
        GrsRootConfig rootConfig = configModel;
        String tag = StringDecoder._se_v1("").intern();
        if (rootConfig == null) {
            Logger.w(tag, StringDecoder._se_v1("").intern());
            return null;
        }

        // 获取这个服务的服务组
        GrsServiceGroup grsServiceGroup = rootConfig.getServiceGroup(serviceName);
        if (grsServiceGroup == null) {
            Logger.w(tag, StringDecoder._se_v1("").intern(), serviceName);
            return null;
        }

        // 获取国家码
        String countryCode = CountryCodeResolver.getCountry(context,
                serverConfig, grsServiceGroup.getUpdateTime(), grsBaseInfo, multiSite);
        // The code comes from CountryCodeResolver, using this group's update time; without a code
        // no url key can be chosen.
        if (countryCode == null) {
            Logger.w(tag, StringDecoder._se_v1("").intern(), grsServiceGroup.getName());
            return null;
        }

        // 遍历国家服务组
        List<GrsServiceEntry> countryGroups = grsServiceGroup.getCountryGroups();
        // Services without their own country groups use the shared countryUrls map. Services with
        // groups get a map built per call that also covers the resolved country code.
        Map<String, String> urls = countryUrls;
        if (countryGroups != null && countryGroups.size() != 0) {
            urls = buildCountryUrlMap(countryGroups, grsBaseInfo, countryCode);
        }

        // 根据urlkey获取这个服务的服务域名列表
        GrsParamEntry grsUrlParaGroup = grsServiceGroup.getParamEntry(urls.get(countryCode));
        // No parameter entry exists for the url key mapped from the resolved country code.
        if (grsUrlParaGroup == null) {
            return null;
        }
        return grsUrlParaGroup.getParams();
    }

    /**
     * Maps only the three base-info codes, not a connect code, and a later binding overrides an
     * earlier one for the same code. Setting countryBindings to null afterwards means a second
     * call only re-puts the seed entry, and it lets the next parseLocalContent read a country list
     * again.
     */
    public void updateCountryUrls(GrsBaseInfo grsBaseInfo) {
        countryUrls.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());

        if (countryBindings == null || countryBindings.isEmpty()) {
            return;
        }

        for (GrsServiceEntry countryGroup : countryBindings) {
            // 检查code对应的urlkey ,如果存在，保存对应的key和urlkey到urls
            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getIssueCountry())) {
                countryUrls.put(grsBaseInfo.getIssueCountry(), countryGroup.getUrlKey());
            }

            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getRegCountry())) {
                countryUrls.put(grsBaseInfo.getRegCountry(), countryGroup.getUrlKey());
            }

            if (countryGroup.getCountryCodes().contains(grsBaseInfo.getSerCountry())) {
                countryUrls.put(grsBaseInfo.getSerCountry(), countryGroup.getUrlKey());
            }
        }
        countryBindings = null;
    }

    /**
     * First step of the parseContent chain, run only when v2Enabled; a nonzero result stops the
     * chain.
     */
    public abstract int parseV2(String content);

    /**
     * Returns the live set, so callers see names added by later parses.
     */
    public Set<String> getServiceNames() {
        return serviceNames;
    }

    /**
     * Throws JSONException at the first malformed service; services handled before it remain in
     * serviceNames and configModel.
     */
    protected void parseServices(JSONArray serviceParas) throws JSONException {
        if (null == serviceParas || serviceParas.length() == 0) {
            return;
        }

        for (int i = 0; i < serviceParas.length(); i++) {
            JSONObject grsServicePara = serviceParas.getJSONObject(i);
            GrsServiceGroup grsServiceGroup = new GrsServiceGroup();


            // 获取服务名
            String serviceName = grsServicePara.getString(StringDecoder._se_v1("").intern());
            grsServiceGroup.setName(serviceName);

            // 跳过已经解析过的服务
            if (serviceNames.contains(serviceName)) {
                continue;
            }
            // The name is recorded before the v2 check, so with v2Enabled false the service is
            // marked as seen but never stored.
            serviceNames.add(serviceName);

            // Only save for V2 interface.
            if (v2Enabled) {
                // Under v2 the update time and the parameter-group array are required; getString
                // and getJSONArray throw when they are missing, which aborts the whole services
                // array.
                String updatetime = grsServicePara.getString(StringDecoder._se_v1("").intern());
                grsServiceGroup.setUpdateTime(updatetime);

                // 解析服务的参数组列表
                JSONArray serviceParaGroups = grsServicePara.getJSONArray(StringDecoder._se_v1("").intern());
                String tag = StringDecoder._se_v1("").intern();
                for (int j = 0; j < serviceParaGroups.length(); j++) {
                    JSONObject serviceParaGroup = (JSONObject) serviceParaGroups.get(j);
                    GrsParamEntry grsParamEntry = new GrsParamEntry();


                    // 获取参数组的唯一标识
                    String urlKey;
                    // The url key is taken from the first name, then the second, and otherwise a
                    // fixed default; an entry with neither name is still stored, under that
                    // default.
                    String firstKeyName = StringDecoder._se_v1("").intern();
                    if (serviceParaGroup.has(firstKeyName)) {
                        urlKey = serviceParaGroup.getString(firstKeyName);
                    } else {
                        String secondKeyName = StringDecoder._se_v1("").intern();
                        if (serviceParaGroup.has(secondKeyName)) {
                            urlKey = serviceParaGroup.getString(secondKeyName);
                        } else {
                            Logger.v(tag, StringDecoder._se_v1("").intern());
                            urlKey = StringDecoder._se_v1("").intern();
                        }
                    }
                    grsParamEntry.setUrlKey(urlKey);


                    // 填充键值参数
                    JSONObject changeParaGroup = serviceParaGroup.getJSONObject(StringDecoder._se_v1("").intern());
                    // Every value is read with getString, which turns non-string JSON values such
                    // as numbers into their string form.
                    Map<String, String> changeParaMap = new HashMap(16);
                    Iterator<String> keys = changeParaGroup.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = changeParaGroup.getString(key);
                        changeParaMap.put(key, value);
                    }
                    grsParamEntry.setParams(changeParaMap);

                    // 按标识存入服务组
                    grsServiceGroup.putParamEntry(grsParamEntry.getUrlKey(), grsParamEntry);

                }

                // 获取国家组列表
                List<GrsServiceEntry> countryGroups = null;
                // The country groups array is taken from the first name, then the second. With
                // neither, countryGroups stays null and getServiceUrls falls back to countryUrls
                // for this service.
                String firstGroupsName = StringDecoder._se_v1("").intern();
                if (grsServicePara.has(firstGroupsName)) {

                    JSONArray countryBindings = grsServicePara.getJSONArray(firstGroupsName);
                    countryGroups = parseCountryBindings(countryBindings);
                } else {
                    String secondGroupsName = StringDecoder._se_v1("").intern();
                    if (grsServicePara.has(secondGroupsName)) {
                        JSONArray countryBindings = grsServicePara.getJSONArray(secondGroupsName);
                        countryGroups = parseCountryBindings(countryBindings);
                    } else {
                        Logger.i(tag, StringDecoder._se_v1("").intern());
                    }
                }
                grsServiceGroup.setCountryGroups(countryGroups);

                // 保存到根配置
                if (configModel == null) {
                    // The root config is created lazily, so configModel stays null until at least
                    // one v2 service is stored.
                    configModel = new GrsRootConfig();
                }
                configModel.putServiceGroup(serviceName, grsServiceGroup);
            }
        }
    }

    /**
     * countryBindings is replaced with a new list before parsing, so a failed parse leaves it
     * empty and drops earlier bindings. Returns -1 for invalid JSON or when neither group key is
     * present.
     */
    public int parseCountryList(String serverCountryList) {
        String tag = StringDecoder._se_v1("").intern();
        String secondaryGroupsKey = StringDecoder._se_v1("").intern();
        String primaryGroupsKey = StringDecoder._se_v1("").intern();
        countryBindings = new ArrayList(16);
        try {
            JSONObject totalRegCodeConfig = new JSONObject(serverCountryList);
            JSONArray regCodeBinds = null;

            if (totalRegCodeConfig.has(primaryGroupsKey)) {
                regCodeBinds = totalRegCodeConfig.getJSONArray(primaryGroupsKey);
            } else if (totalRegCodeConfig.has(secondaryGroupsKey)) {
                regCodeBinds = totalRegCodeConfig.getJSONArray(secondaryGroupsKey);
            } else {
                Logger.e(tag, StringDecoder._se_v1("").intern());
            }

            // Process only there are configs in regCode
            if (regCodeBinds == null) {
                return -1;
            }

            // Parse regCode configs groups to GrsServiceEntry, save to countryBindings
            countryBindings.addAll(parseCountryBindings(regCodeBinds));
            // Returns 0 even when parseCountryBindings produced an empty list, for example because
            // one group had no codes.
            return 0;
        } catch (JSONException e) {
            Logger.w(tag,
                    StringDecoder._se_v1("").intern(),
                    StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Reads the services array from the content. A missing array, invalid JSON or any malformed
     * service gives -1, but services parsed before the failure stay stored.
     */
    public int parseServiceJson(String srvContent) {
        try {
            JSONObject jsonObj = new JSONObject(srvContent);
            JSONArray serviceParas = jsonObj.getJSONArray(StringDecoder._se_v1("").intern());
            parseServices(serviceParas);
            return 0;
        } catch (JSONException e) {
            Logger.w(StringDecoder._se_v1("").intern(),
                    StringDecoder._se_v1("").intern(), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Last step of the parseContent chain; its result becomes parseContent's result.
     */
    public abstract int parseLegacy(String content);


}
