/*
 * Exercises the route lookup parts directly rather than through a server: GrsClient lookup,
 * GrsTask's handling of answers, GrsUrlFetcher reading the store, and GrsAnalyticsReporter.
 * baseInfo() builds a GrsBaseInfo with only the serving country set. answer() builds a GrsResponse
 * with the given code, a max-age=60 Cache-Control header, a "{}" body and a final 5. State passes
 * through GrsCache and the SharedPreferences of GrsServiceConfig, which the tests read back to see
 * what a step stored.
 */
package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.network.grs.analytics.GrsReportPayload;
import com.huawei.hms.framework.network.grs.config.GrsServiceConfig;
import com.huawei.hms.framework.network.grs.g.GrsAnalyticsReporter;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.query.GrsTask;
import com.huawei.hms.framework.network.grs.query.GrsUrlFetcher;
import com.huawei.hms.framework.network.grs.util.GrsCache;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Route lookup, server answers, cached country and query analytics. Hidden strings are empty, so
 * the route assets can't be named and JSON keys are "": inputs below fit that.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static GrsBaseInfo baseInfo(String serCountry) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry(serCountry);
        return info;
    }

    /**
     * Headers and body are fixed, so answers differ only in their status code.
     */
    private static GrsResponse answer(int code) {
        Map<String, List<String>> headers = Collections.singletonMap("Cache-Control", Collections.singletonList("max-age=60"));
        return new GrsResponse(code, headers, "{}".getBytes(StandardCharsets.UTF_8), 5);
    }

    /**
     * Synchronous lookup for "service" and "ROOT" yields null rather than throwing.
     */
    @Test
    public void routeLookupWithoutReadableConfigGivesNoUrl() {
        // the app's start set the context the route store loads with
        assertNull(new GrsClient(context, baseInfo("CN")).synGetGrsUrl("service", "ROOT"));
    }

    @Test
    public void serviceUnavailableBacksOffAndSuccessIsSaved() {
        GrsBaseInfo info = baseInfo("DE");
        GrsServiceConfig config = new GrsServiceConfig(context);
        // The task writes to the same config whose store the success case reads below.
        GrsTask task = new GrsTask(new GrsReportPayload(info, context), config);

        // A 503 leaves a back-off entry in GrsCache that is still fresh right afterwards.
        task.onRequestFinished(answer(503));
        // the query manager looks the back-off up under its own key
        GrsCache.CacheEntry entry = GrsCache.getEntry(info.getGrsParasTag(false, true, context));
        assertNotNull(entry);
        assertTrue(entry.isFresh());

        // Taken before the success is handled, so kept is measured from a moment no later than the
        // save.
        long before = System.currentTimeMillis();
        task.onRequestFinished(answer(200));
        String expire = config.getCacheStore().getString(info.getGrsParasKey(false, true, context)
                + GrsServiceConfig.EXPIRE_SUFFIX, null);
        // no expiry header: the answer is kept one day
        long kept = Long.parseLong(expire) - before;
        // 86400000 ms is 24 hours; kept must be at least that and under 60000 ms more, which holds
        // when the expiry is the save time plus one day and the save comes within a minute of
        // before.
        assertTrue(kept >= 86400000L && kept < 86400000L + 60000L);
    }

    @Test
    public void cachedCountryIsServedAndRefreshQueriesTheService() throws Exception {
        GrsServiceConfig config = new GrsServiceConfig(context);
        SharedPreferences store = config.getCacheStore();
        // commit() writes synchronously, so the fetcher sees the seeded entry naming FR.
        store.edit().putString("", "{\"\":{\"\":\"FR\"}}").commit();

        // Passing true returns the country straight from the seeded entry.
        String country = new GrsUrlFetcher(context, config, baseInfo("FR")).getServiceUrl(true);

        assertEquals("FR", country);
        // the entry has no valid expiry, so a query ran with the service merged into the request body
        JSONArray services = new org.json.JSONObject(config.getRequestOptions().getString("", "")).getJSONArray("");
        // Exactly one service entry must be in the stored request body.
        assertEquals(1, services.length());
    }

    @Test
    public void queryAnalyticsReportsOneResultAndKeepsTheRestAsExamples() throws Exception {
        ArrayList<GrsResponse> results = new ArrayList<>();
        // One failed exchange carrying an IOException, one 200 and one 404.
        results.add(new GrsResponse(new IOException("refused"), 3));
        results.add(answer(200));
        results.add(answer(404));
        JSONArray examples = new JSONArray();

        GrsAnalyticsReporter.report(results, 42L, examples, context);
        HianalyticsHelper.getInstance().getReportExecutor().submit(() -> { }).get();

        // Of the three results, two must end up appended as examples.
        assertEquals(2, examples.length());
        // At least one line is logged under the HianalyticsHelper tag once the report has run.
        assertTrue(ShadowLog.getLogsForTag("HianalyticsHelper").size() > 0);
    }
}
