/*
 * Builds one analytics event from a batch of GRS request results and hands it to the shared
 * analytics helper on a background executor. report checks its inputs and whether no-seed
 * reporting is enabled, then a queued task picks a primary result: the first successful one or, if
 * none succeeded, the last in the list. The primary result's fields are merged into the event
 * itself, while each remaining result becomes a JSON object appended to the caller's
 * servicesArray, whose text is attached when that array is non-empty. toReportMap converts one
 * response into the ordered key/value pairs used by both paths. The task removes entries from
 * results, so the caller's list is changed once it runs.
 */
package com.huawei.hms.framework.network.grs.g;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.framework.network.grs.analytics.GrsDefaultAnalyticsData;
import com.huawei.hms.framework.network.grs.query.GrsResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * hiAnalytics event reporter
 *
 */
public class GrsAnalyticsReporter {

    /**
     * Organize event in to the specified format and report
     *
     * @param results request results
     * @param time   time value to report
     * @param servicesArray collects the remaining results in json type
     * @param context application context
     */
    public static void report(final ArrayList<GrsResponse> results, final long time,
        final JSONArray servicesArray, final Context context) {
        // A null context, a null list or an empty list reports nothing, and no task is queued.
        if (context != null && results != null && results.size() > 0) {
            if (HianalyticsHelper.getInstance().isEnableReportNoSeed(context)) {
                // Everything below runs later on the executor thread, so the reads and removals on
                // results and the appends to servicesArray happen after report has returned.
                HianalyticsHelper.getInstance().getReportExecutor().submit(new Runnable() {

                    /**
                     * grs report event
                     */
                    @Override
                    public void run() {
                            HianalyticsBaseData reportDataNoSeed = new GrsDefaultAnalyticsData();
                            // The caller's time value is stored unchanged; the next entry records
                            // the current network type from NetworkUtil.
                            reportDataNoSeed.put(StringDecoder._se_v1("").intern(), time);
                            reportDataNoSeed.put(StringDecoder._se_v1("").intern(), NetworkUtil.netWork(context));

                            // Parse the request results, if there are more than one record of success results, keep
                            // only one successful
                            boolean hasSuccess = false;
                            // An explicit iterator lets the chosen success be removed during the
                            // loop without a ConcurrentModificationException. The break keeps only
                            // the first success. Example: [failed A, ok B, ok C] merges B and
                            // leaves [A, C] for the examples array.
                            for (Iterator<GrsResponse> iterator = results.iterator(); iterator.hasNext();) {
                                GrsResponse grsResponse = iterator.next();
                                if (grsResponse.isSuccess()) {
                                    LinkedHashMap<String, String> maps = toReportMap(grsResponse);
                                    reportDataNoSeed.put(maps);
                                    iterator.remove();
                                    hasSuccess = true;
                                    break;
                                }
                            }
                            // If there is no successful result, report the last failed result
                            if (!hasSuccess && results.size() > 0) {
                                GrsResponse failedResult = results.get(results.size() - 1);
                                LinkedHashMap<String, String> failedMaps = toReportMap(failedResult);
                                reportDataNoSeed.put(failedMaps);
                                results.remove(failedResult);
                            }
                            // Save the remaining results to the examples
                            if (results.size() > 0) {
                                // Each leftover result, failed or successful, becomes its own JSON
                                // object in the caller's array.
                                Iterator<GrsResponse> iterator = results.iterator();
                                while (iterator.hasNext()) {
                                    GrsResponse grsResp = iterator.next();
                                    LinkedHashMap<String, String> remainingMaps = toReportMap(grsResp);
                                    JSONObject json = new JSONObject(remainingMaps);
                                    servicesArray.put(json);
                                }
                            }

                            // The test is on the array, not on results, so entries the caller
                            // already placed in servicesArray are attached even when no results
                            // are left over.
                            if (servicesArray.length() > 0) {
                                String examples = servicesArray.toString();
                                reportDataNoSeed.put(StringDecoder._se_v1("").intern(), examples);
                            }

                            // Logs the full event map at debug level before sending it.
                            Logger.d(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(),
                                new JSONObject(reportDataNoSeed.get()));

                            // The map is sent under one fixed event identifier.
                            HianalyticsHelper.getInstance().onEvent(reportDataNoSeed.get(),
                                StringDecoder._se_v1("").intern());
                    }

                });

            }
        }
    }

    /**
     * Create LinkedHashMap base on response information
     *
     * @param response request result to describe
     * @return hashMap
     */
    private static LinkedHashMap<String, String> toReportMap(GrsResponse response) {
        // The map keeps insertion order, so keys are reported in the order they are put here.
        LinkedHashMapPack mapPack = new LinkedHashMapPack();
        Exception exception = response.getException();

        // A response holding an exception reports a code derived from that exception, its simple
        // class name and an anonymized message; a response without one reports the HTTP status and
        // error code instead.
        if (exception != null) {
            mapPack.put(StringDecoder._se_v1("").intern(), ExceptionCode.getErrorCodeFromException(exception));
            mapPack.put(StringDecoder._se_v1("").intern(), exception.getClass().getSimpleName());
            String anonymizedMsg = StringUtils.anonymizeMessage(exception.getMessage());
            mapPack.put(StringDecoder._se_v1("").intern(), anonymizedMsg);
        } else {
            mapPack.put(StringDecoder._se_v1("").intern(), response.getHttpCode());
            mapPack.put(StringDecoder._se_v1("").intern(), response.getErrorCode());
        }
        try {
            // Only the host part of the URL is reported. A malformed URL logs a warning and leaves
            // the host entry out, while the remaining fields are still filled.
            mapPack.put(StringDecoder._se_v1("").intern(), new URL(response.getUrl()).getHost());
        } catch (MalformedURLException e) {
            Logger.w(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
        }
        // Start wall-clock time, completion wall-clock time and the response timestamp follow, in
        // that order.
        mapPack.put(StringDecoder._se_v1("").intern(), response.getLocalTime());
        mapPack.put(StringDecoder._se_v1("").intern(), response.getServerTime());
        mapPack.put("", response.getTimestamp());
        return mapPack.getAll();
    }
}
