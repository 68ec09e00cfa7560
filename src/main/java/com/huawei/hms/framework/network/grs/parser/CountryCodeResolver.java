/*
 * Resolves a country value for a GRS query from a source rule string. getCountry handles an empty
 * source and two fixed special-case sources itself, and passes any other source to findCountry.
 * findCountry walks the delimited parts in order and returns the first usable value, taken from
 * GrsBaseInfo or fetched through GrsUrlFetcher. No state is kept between calls apart from the
 * constant ALLOWED_VALUES set.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.query.GrsUrlFetcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryCodeResolver {
    private static final String TAG = "";

    /**
     * findCountry skips any part of the source that is not in this set; the set is wrapped as
     * unmodifiable so shared use cannot alter it.
     */
    public static final Set<String> ALLOWED_VALUES = Collections.unmodifiableSet(new HashSet<String>(16) {
        {
            add(H0b32be7e._se_v1("").intern());
            add(H0b32be7e._se_v1("").intern());
            add(H0b32be7e._se_v1("").intern());
            add(H0b32be7e._se_v1("").intern());
        }
    });

    /**
     * Priority follows the order of the parts in source. If the first part matches the service key
     * but the service country is empty, and the second part matches the registration key with a
     * set value, the registration country is returned. Returns an empty string when no part yields
     * a value.
     */
    private static String findCountry(Context context, GrsServiceConfig grsServiceConfig, String source, GrsBaseInfo grsBaseInfo, boolean useCache) {
        String serCountry = grsBaseInfo.getSerCountry();
        String regCountry = grsBaseInfo.getRegCountry();
        String issueCountry = grsBaseInfo.getIssueCountry();
        for (String part : source.split(H0b32be7e._se_v1("").intern())) {
            if (ALLOWED_VALUES.contains(part.trim())) {
                String serKey = H0b32be7e._se_v1("").intern();
                String defaultCountry = H0b32be7e._se_v1("").intern();
                // A country equal to the default marker counts as unset, so the loop moves on to
                // later parts.
                if (serKey.equals(part.trim()) && !TextUtils.isEmpty(serCountry) && !defaultCountry.equals(serCountry)) {
                    Logger.i(TAG, H0b32be7e._se_v1("").intern() + serCountry);
                    return serCountry;
                }
                String regKey = H0b32be7e._se_v1("").intern();
                if (regKey.equals(part.trim()) && !TextUtils.isEmpty(regCountry) && !defaultCountry.equals(regCountry)) {
                    Logger.i(TAG, H0b32be7e._se_v1("").intern() + regCountry);
                    return regCountry;
                }
                String issueKey = H0b32be7e._se_v1("").intern();
                if (issueKey.equals(part.trim()) && !TextUtils.isEmpty(issueCountry) && !defaultCountry.equals(issueCountry)) {
                    Logger.i(TAG, H0b32be7e._se_v1("").intern() + issueCountry);
                    return issueCountry;
                }
                if (H0b32be7e._se_v1("").intern().equals(part.trim())) {
                    // This part returns the fetcher's result as it is, without the empty or
                    // default checks used for the other keys.
                    String serviceUrl = new GrsUrlFetcher(context, grsServiceConfig, grsBaseInfo).getServiceUrl(useCache);
                    Logger.i(TAG, H0b32be7e._se_v1("").intern() + serviceUrl);
                    return serviceUrl;
                }
            }
        }
        return "";
    }

    public static String getCountry(Context context, GrsServiceConfig grsServiceConfig, String source, GrsBaseInfo grsBaseInfo, boolean useCache) {
        // A null or empty source yields null, unlike the empty string that findCountry returns
        // when nothing matches.
        if (TextUtils.isEmpty(source)) {
            Logger.w(TAG, H0b32be7e._se_v1("").intern());
            return null;
        }
        if (H0b32be7e._se_v1("").intern().equals(source) || H0b32be7e._se_v1("").intern().equals(source)) {
            Logger.v(TAG, H0b32be7e._se_v1("").intern());
            return H0b32be7e._se_v1("").intern();
        }
        return findCountry(context, grsServiceConfig, source, grsBaseInfo, useCache);
    }
}
