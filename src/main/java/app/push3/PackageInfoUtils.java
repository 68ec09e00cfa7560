/*
 * Wraps PackageManager lookups for this app or a named package, turning failures into fallback
 * values and logging each one through PushLogger. Version-code lookups return 0. Version names
 * return a decoded default for this app or null for another package. The installed and metadata
 * checks return false on failure. The class also builds strings from character codes, parses
 * integers with -1 as the fallback, and asks PushClient whether push is available.
 */
package app.push3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import push2.PushClient;

public abstract class PackageInfoUtils {
    /**
     * Each int becomes one char, keeping its low 16 bits, so {72, 105} gives "Hi".
     */
    public static String fromCharCodes(int[] codes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int code : codes) {
            stringBuilder.append((char) code);
        }
        return stringBuilder.toString();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
            return 0;
        }
    }

    public static int getPackageVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
            return StringDecoder._se_v1("").intern();
        }
    }

    public static String getPackageVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            PushLogger.logDebug(StringDecoder._se_v1("").intern() + e.getMessage());
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 1 is GET_ACTIVITIES; only the presence of the package matters here, and only
            // NameNotFoundException is caught.
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            PushLogger.logError(StringDecoder._se_v1("").intern() + e.getMessage());
            return false;
        }
    }

    /**
     * True only when the package exists, has a metadata bundle and stores the named key as boolean
     * true; a missing or non-boolean value reads as false.
     */
    public static boolean getBooleanMetaData(Context context, String pkgName, String metaDataName) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            PushLogger.logError(StringDecoder._se_v1("").intern() + e.getMessage());
        }
        if (applicationInfo == null || applicationInfo.metaData == null
                || !applicationInfo.metaData.getBoolean(metaDataName, false)) {
            return false;
        }
        return true;
    }

    public static boolean isPushEnabled(Context context) {
        return PushClient.getInstance().isPushAvailable(context);
    }

    /**
     * Null, empty or unparsable text gives -1, so "42" gives 42 and "4x" gives -1; a real -1 looks
     * the same as a failure.
     */
    public static int parseIntOrDefault(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                PushLogger.logError(StringDecoder._se_v1("").intern() + e.getMessage());
            }
        }
        return -1;
    }
}
