/*
 * Analytics record that starts with one fixed key-value entry, put into the inherited base data at
 * construction.
 */
package com.huawei.hms.framework.network.grs.analytics;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

public class GrsDefaultAnalyticsData extends HianalyticsBaseData {
    public GrsDefaultAnalyticsData() {
        put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
    }
}
