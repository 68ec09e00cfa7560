/*
 * Builds a user-agent string from the app's package name, its version name and the device brand,
 * and caches it in a static field. Each later call returns the cached value. A failure logs the
 * error and returns null without caching anything, so the next call tries again.
 */
package com.huawei.updatesdk.executor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

public final class AppVersion {

    /**
     * Set only after a successful build and never cleared.
     */
    private static String cachedUserAgent;

    public static String getUserAgent() {
        if (cachedUserAgent != null) {
            return cachedUserAgent;
        } else {
            Context context = AppContextHolder.getInstance().getContext();
            try {
                String userAgent = context.getPackageName();
                // getPackageInfo throws if the package is not found; the catch below turns that
                // into a logged error and null.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (null != packageInfo) {
                    // Appended with no separator, so package "a.b" with version "2.1" gives
                    // "a.b2.1".
                    userAgent = userAgent + packageInfo.versionName;
                }
                String brand = Build.BRAND;
                if (TextUtils.isEmpty(brand)) {
                    // An empty Build.BRAND is replaced by a fixed fallback so the brand part is
                    // never empty.
                    brand = StringDecoder._se_v1("").intern();
                }
                cachedUserAgent = userAgent + StringDecoder._se_v1("").intern() + brand;
                return cachedUserAgent;
            } catch (Exception e) {
                String err = StringDecoder._se_v1("").intern() + e.toString();
                ErrorLogger.error(StringDecoder._se_v1("").intern(), err);
                return null;
            }
        }
    }
}
