/*
 * Decides once whether to replace a given Context with one obtained through a reflective call, and
 * caches that replacement. isEnabled compares a string returned by PushSetupVerifier with an
 * expected value and remembers the answer. getResolvedContext returns its input unchanged when
 * that check is off or the input is null. Otherwise it resolves through one of two reflected
 * Context methods, chosen by useAltResolver, and reuses that first result for all later calls. All
 * state is static and unsynchronized.
 */
package app.util;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import java.lang.reflect.Method;

public abstract class ContextResolver {
    private static Context cachedContext;

    // 为 true 时改用第二个反射方法解析上下文
    private static boolean useAltResolver = false;
    private static Boolean enabled = null;

    private static Method baseContextMethod;
    private static Method appContextMethod;


    /**
     * The reflected Method is looked up once and reused. Any failure prints the stack trace and
     * returns the context that was passed in.
     */
    private static Context resolveAppContext(Context context) {
        Context ret = context;

        try {
            if(appContextMethod == null) {
                appContextMethod = Context.class.getMethod(StringDecoder._se_v1("").intern(), null);
            }
            ret = (Context)appContextMethod.invoke(context, null);
        } catch (Exception exx) {
            exx.printStackTrace();
        }

        return ret;
    }

    private static Context resolveBaseContext(Context context) {
        Context ret = context;

        try {
            if(baseContextMethod == null) {
                baseContextMethod = Context.class.getMethod(StringDecoder._se_v1("").intern(), null);
            }
            ret = (Context)baseContextMethod.invoke(context, null);
        } catch (Exception exx) {
            exx.printStackTrace();
        }

        return ret;
    }

    /**
     * Once a context is cached it is returned whatever argument is passed, as long as the argument
     * is non-null.
     */
    public static Context getResolvedContext(Context context) {
        Context ret = context;
        if (isEnabled()) {
            if (context != null) {
                if (cachedContext != null) {
                    ret = cachedContext;
                } else {
                    resolveAndCache(context);

                    ret = cachedContext;
                }
            }
        }

        return ret;
    }

    /**
     * A null value for enabled means the check has not succeeded yet. Because the exception path
     * leaves it null, the lookup is tried again on every call and false is returned meanwhile.
     */
    public static boolean isEnabled() {
        String PREFIX = StringDecoder._se_v1("").intern();
        String TAG = StringDecoder._se_v1("").intern();

        if (enabled == null) {
            try {
                String vendorName = PushSetupVerifier.invokeStaticStringMethod(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
                enabled = StringDecoder._se_v1("").intern().equals(vendorName);
                AppLogger.logDebug(TAG, PREFIX + enabled.toString());

            } catch (Exception exx) {
                AppLogger.logInfo(TAG, PREFIX + exx.getMessage());
            }
        }

        boolean ret = enabled == null ? false : enabled.booleanValue();
        return ret;
    }

    /**
     * useAltResolver starts false and nothing here changes it, so the first reflected method,
     * resolveAppContext, is the one used.
     */
    private static void resolveAndCache(Context context) {
        if(useAltResolver != true) {
            cachedContext = resolveAppContext(context);
        } else {
            cachedContext = resolveBaseContext(context);
        }
    }

}
