/*
 * Picks the address an update client talks to and decides when stored data needs refreshing.
 * resolveUrl uses a GRS lookup when OtaConfig has a service country, and otherwise uses the
 * subclass default. fetchGrsUrl also falls back to that default when the lookup gives nothing.
 * probeUrl first calls shouldRefresh, which reads a per-package timestamp and string from
 * UpdateSettings; while they are fresh, it copies the string into OtaConfig instead of probing.
 */
package com.huawei.updatesdk.endpoint;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.log.UpdateLogger;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;
import com.huawei.updatesdk.appinfo.PackageUtils;
import com.huawei.updatesdk.service.storage.UpdateSettings;
import com.huawei.updatesdk.service.otaupdate.OtaConfig;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class AddressProvider {
    abstract String getServiceName();

    /**
     * Returns the text before the first '.' (char 46), so "abc.def.gh" gives "abc"; it is used to
     * log only the leading label of a resolved URL. With no dot, indexOf gives -1, substring
     * throws, and null is returned after logging.
     */
    private String getFirstSegment(String url) {
        String firstSegment = null;

        if (url == null) {
            return null;
        }

        try {
            firstSegment = url.substring(0, url.indexOf(46));
        } catch (Exception e) {
            ErrorLogger.logInfo(StringDecoder._se_v1("").intern(), e.toString());
            return firstSegment;
        }
        return firstSegment;
    }

    /**
     * Does a synchronous GRS lookup for getServiceName() in the given server country. Any
     * Throwable is logged and treated like an empty result, which falls back to getDefaultUrl.
     */
    private String fetchGrsUrl(Context context, String serverCountryCode) {
        String uri = null;
        String TAG = StringDecoder._se_v1("").intern();

        try {
            GrsBaseInfo baseInfo = new GrsBaseInfo();
            baseInfo.setSerCountry(serverCountryCode);
            GrsClient grsClient = new GrsClient(context, baseInfo);
            uri = grsClient.synGetGrsUrl(getServiceName(), StringDecoder._se_v1("").intern());
        } catch (Throwable e) {
            UpdateLogger.logWarning(TAG, StringDecoder._se_v1("").intern() + e.toString());
        }

        if (TextUtils.isEmpty(uri)) {
            UpdateLogger.logInfo(TAG, StringDecoder._se_v1("").intern());
            uri = this.getDefaultUrl(context);
        } else {
            UpdateLogger.logInfo(TAG, StringDecoder._se_v1("").intern() + this.getFirstSegment(uri));
        }

        return uri;
    }

    abstract String getDefaultUrl(Context context);

    public abstract int getSourceType();

    public abstract boolean isSupported(Context context);

    public abstract void setPackageNames(List<String> packageNames);

    public void setUrl(String url) {
    }

    public abstract String getPackageName();

    /**
     * An empty service country skips GRS entirely and goes straight to the subclass default.
     */
    public String resolveUrl(Context context) {
        String serviceCountry = OtaConfig.getInstance().getServiceCountry();
        String url;
        if (TextUtils.isEmpty(serviceCountry)) {
            UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            url = this.getDefaultUrl(context);
        } else {
            url = this.fetchGrsUrl(context, serviceCountry);
        }
        return url;
    }

    public void probeUrl() {
        boolean status = this.shouldRefresh(AppContextHolder.getInstance().getContext(), getPackageName());
        if (!status) {
            return;
        }

        String url = String.format(Locale.ROOT, StringDecoder._se_v1("").intern(), getPackageName());
        AsyncTask<Void, Void, String> task = new UriResolveTask(url, getPackageName());
        // A dedicated single-thread executor runs the task. Calling shutdown right after
        // submitting lets the queued task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        task.executeOnExecutor(executor);
        executor.shutdown();

        try {
            // Blocks the caller for at most one second and discards the result. On timeout or
            // failure this returns while the task may still be running.
            task.get(1000L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            String errMsg = StringDecoder._se_v1("").intern() + e.toString();
            UpdateLogger.logError(StringDecoder._se_v1("").intern(), errMsg);
            return;
        }
    }

    /**
     * Returns false when the package is not installed, so probeUrl does nothing.
     */
    private boolean shouldRefresh(Context context, String packageName) {
        boolean retVal = false;
        if (!PackageUtils.isInstalled(context, packageName)) {
            retVal =  false;
        } else {
            long preTime = UpdateSettings.getInstance().getPrefixedLong(packageName);
            // Math.abs treats a stored time in the future the same as one in the past, so the
            // 86400000 ms (24 h) window applies either way. For example, a value stored 3,600,000
            // ms ago is fresh: the stored string becomes the service country and no probe runs.
            long timeDiff = Math.abs(System.currentTimeMillis() - preTime);
            if (timeDiff < 86400000L) {
                String url = UpdateSettings.getInstance().getString(packageName);
                OtaConfig.getInstance().setServiceCountry(url);
                String logMSG = "";
                UpdateLogger.logInfo("", logMSG);
                retVal = false;
            } else {
                retVal = true;
            }
        }
        return retVal;
    }
}
