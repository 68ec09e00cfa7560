/*
 * Builds a user-agent string from a caller-supplied format fragment plus the package name, app
 * version, OS release, device model, SDK name and extra information. getUserAgent delegates to
 * formatUserAgent, which calls getAppVersion and getSdkName to fill the values.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;

import java.util.Locale;

public class GrsUserAgentUtils {
    public static String getSdkName() {
        return StringDecoder._se_v1("").intern();
    }

    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        // The app context from ContextHolder, when set, takes precedence, so the passed context
        // only matters while that holder is empty.
        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(StringDecoder._se_v1("").intern(), "", e);
            return "";
        }

        return packageInfo.versionName;
    }

    public static String formatUserAgent(Context context, String userAgentPart, String extraInfo) {
        if (context == null) {
            // Without a context, only the SDK name is formatted in. userAgentPart becomes part of
            // the format pattern, so any % it contains is read as a format specifier.
            return String.format(Locale.ROOT, new StringBuilder().append(userAgentPart)
                .append(StringDecoder._se_v1("").intern()).toString(), new Object[]{getSdkName()});
        }

        String packageName = context.getPackageName();
        String appVersion = getAppVersion(context);
        String osVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;

        // A null or empty extraInfo is replaced by a fixed default.
        if (TextUtils.isEmpty(extraInfo)) {
            extraInfo = StringDecoder._se_v1("").intern();
        }

        // Six arguments fill the pattern, in this order: package name, app version, OS release,
        // model, SDK name and extra info. Locale.ROOT keeps the formatting independent of the
        // device locale.
        return String.format(Locale.ROOT, "" + StringDecoder._se_v1("").intern() + userAgentPart
            + StringDecoder._se_v1("").intern(), new Object[]{packageName, appVersion, osVersion, model,
            getSdkName(), extraInfo});
    }

    public static String getUserAgent(Context context, String userAgentPart, String extraInfo) {
        return formatUserAgent(context, userAgentPart, extraInfo);
    }
}
