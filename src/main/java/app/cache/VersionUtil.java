/*
 * Looks up the installed version name of a package through the application Context held by
 * AppContextHolder. It returns an empty string when there is no Context or the lookup fails in any
 * way.
 */
package app.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import apkmanager.stringen.v1.H0b32be7e;

public abstract class VersionUtil {
    private static final String LOG_TAG = "";

    public static String getVersionName(String pkg) {
        Context ctx = AppContextHolder.getContext();
        if (ctx == null) {
            return "";
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            // versionName can itself be null if the package declares none.
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(LOG_TAG, H0b32be7e._se_v1("").intern() + e.getMessage());
        } catch (Exception e) {
            Logger.error(LOG_TAG, H0b32be7e._se_v1("").intern() + e.getMessage());
        } catch (Throwable t) {
            Logger.error(LOG_TAG, H0b32be7e._se_v1("").intern());
        }
        return "";
    }

}
