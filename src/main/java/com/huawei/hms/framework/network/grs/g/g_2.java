package com.huawei.hms.framework.network.grs.g;

import android.content.Context;
import android.os.SystemClock;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Inquire GRS http request
 *
 */
public class g_2 extends b_2 implements Callable<e_2> {
    private static final String i = "";

    public g_2(String url, int package1, a_2 listener, Context context, String service,
        GrsBaseInfo baseInfo) {
        super(url, package1, listener, context, service, baseInfo, null);
    }

    @Override
    public e_2 call() {
        Logger.i(i, StringDecoder._se_v1("").intern());
        long timeInMillisecond = 0L;
        long elapsedRealtime = 0L;
        long endTimeOfMillisecond;
        // perform the HTTP request
        try {
            elapsedRealtime = SystemClock.elapsedRealtime();
            timeInMillisecond = System.currentTimeMillis();
            HttpsURLConnection connect = com.huawei.hms.framework.network.grs.h.f.a_2.a(c(), b(), e());
            if (connect == null) {
                Logger.w(i, StringDecoder._se_v1("").intern());
                return null;
            }
            byte[] body = null;
            connect.setRequestMethod(StringDecoder._se_v1("").intern());
            connect.connect();
            int statusCode = connect.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream input = null;
                try {
                    input = connect.getInputStream();
                    body = IoUtils.toByteArray(input);
                } finally {
                    IoUtils.closeSecure(input);
                }
            }
            Map<String, List<String>> headers = connect.getHeaderFields();
            connect.disconnect();
            long endTimeRealtime = SystemClock.elapsedRealtime();
            endTimeOfMillisecond = System.currentTimeMillis();

            if (body == null) {
                body = new byte[]{};
            }

            a = new e_2(statusCode, headers, body, endTimeRealtime - elapsedRealtime);
        } catch (IOException e) {
            long endTimeRealtime = SystemClock.elapsedRealtime();
            endTimeOfMillisecond = System.currentTimeMillis();
            Logger.w(i, StringDecoder._se_v1("").intern(), e);
            a = new e_2(e, endTimeRealtime - elapsedRealtime);
        }
        a.a(c());
        a.a(d());
        a.b(timeInMillisecond);
        a.a(endTimeOfMillisecond);
        if (a() != null) {
            a().a(a);
        }
        return a;
    }

}
