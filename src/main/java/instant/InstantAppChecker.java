/*
 * Reports whether the running app is an instant app and caches the answer against the application
 * context it was computed for. On Android O and later it asks the package manager. On older
 * releases it tries to load a class by a decoded name through the caller's class loader, and a
 * successful load counts as instant. The method is synchronized, so the two static fields always
 * change together.
 */
package instant;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import app.util5.VersionUtils;

public abstract class InstantAppChecker {

    private static Boolean instantAppCache;
    private static Context appContext;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A cache hit needs the very same application context object, compared by reference, so
        // any other context recomputes and replaces the cache.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache.booleanValue();
        }
        instantAppCache = null;
        if (VersionUtils.isAtLeastO()) {
            instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass(StringDecoder._se_v1("").intern());
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                // Only ClassNotFoundException means "not instant"; any other throwable escapes and
                // leaves the cache null, so the next call checks again.
                instantAppCache = Boolean.FALSE;
            }
        }
        appContext = applicationContext;
        return instantAppCache.booleanValue();
    }
}
