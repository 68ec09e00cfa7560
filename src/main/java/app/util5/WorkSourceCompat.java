/*
 * Looks up WorkSource methods by reflection once, when the class loads, and stores each as a
 * static Method that stays null when its lookup fails or its VersionUtils gate is off.
 * createWorkSource resolves a package's uid through the package manager and builds a WorkSource
 * holding it through addToWorkSource. addToWorkSource prefers the uid-plus-name add method and
 * falls back to the uid-only one. hasRequiredPermission checks one permission the first time it
 * gets a non-null context and caches the answer. Failures are logged rather than thrown.
 */
package app.util5;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.WorkSource;
import android.util.Log;

import androidx.core.content.ContextCompat;

import apkmanager.stringen.v1.StringDecoder;

import java.lang.reflect.Method;

public abstract class WorkSourceCompat {
    /**
     * Cached permission answer; null means it has not yet been checked with a non-null context.
     */
    private static Boolean permissionGranted = null;
    private static final Method workSourceAddMethod;
    private static final Method workSourceAddNameMethod;
    private static final Method workSourceNoArgMethod;
    private static final Method workSourceGatedIntArgMethod;
    private static final Method workSourceIntArgMethod;
    private static final Method workSourceGatedNoArgMethod;
    private static final Method accessibleNoArgMethod;
    /**
     * The calling process's uid, read once when the class loads.
     */
    private static final int myUid = android.os.Process.myUid();
    /**
     * Looked up on a class named by a decoded string, not on WorkSource.
     */
    private static final Method externalIntStringMethod;

    public static void addToWorkSource(WorkSource workSource, int uid, String packageName) {
        String message = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();
        // The named variant is used whenever it was found, and the uid-only variant only when it
        // is null. When both are null the call does nothing.
        if (workSourceAddNameMethod != null) {
            try {
                // A null package name is passed as an empty string.
                if (packageName == null) {
                    packageName = "";
                }
                workSourceAddNameMethod.invoke(workSource, new Object[]{Integer.valueOf(uid), packageName});
            } catch (Exception e) {
                // Reflection failures, including exceptions thrown inside the invoked method, are
                // logged with Log.wtf and swallowed, so the work source is left as it was.
                Log.wtf(tag, message, e);
            }
        } else {
            Method method = workSourceAddMethod;
            if (method != null) {
                try {
                    method.invoke(workSource, new Object[]{Integer.valueOf(uid)});
                } catch (Exception e2) {
                    Log.wtf(tag, message, e2);
                }
            }
        }
    }

    public static WorkSource createWorkSource(Context context, String packageName) {
        WorkSource workSource = null;
        String tag = StringDecoder._se_v1("").intern();
        // A null context, package manager or package name returns null without logging.
        if (!(context == null || context.getPackageManager() == null || packageName == null)) {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = instant.PackageManagerProvider.forContext(context).getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException unused) {
                Log.e(tag, StringDecoder._se_v1("").intern() + packageName);
                return null;
            }
            // A missing package and a null ApplicationInfo are treated alike: the package name is
            // logged and null is returned.
            if (applicationInfo == null) {
                Log.e(tag, StringDecoder._se_v1("").intern() + packageName);
                return null;
            }
            workSource = new WorkSource();
            // For example, a package whose ApplicationInfo reports uid 10123 yields a WorkSource
            // holding 10123, paired with packageName when the named add method exists.
            addToWorkSource(workSource, applicationInfo.uid, packageName);
        }
        return workSource;
    }

    public static synchronized boolean hasRequiredPermission(Context context) {
        boolean granted;
        // The static synchronized method already holds the class lock, so this block takes the
        // same lock again, which Java allows because monitors are reentrant.
        synchronized (WorkSourceCompat.class) {
            if (permissionGranted != null) {
                granted = permissionGranted.booleanValue();
            } else {
                boolean checked = false;
                // A null context returns false without caching, so a later call with a real
                // context still performs the check.
                if (context == null) {
                    granted = false;
                } else {
                    // Any result other than PERMISSION_GRANTED caches false, and that answer is
                    // kept for all later calls.
                    if (ContextCompat.checkSelfPermission(context, StringDecoder._se_v1("").intern()) == PackageManager.PERMISSION_GRANTED) {
                        checked = true;
                    }
                    permissionGranted = Boolean.valueOf(checked);
                    granted = permissionGranted.booleanValue();
                }
            }
        }
        return granted;
    }

    static {
        // The same decoded name serves both add lookups, which differ only in their parameter
        // lists, (int) and (int, String).
        String addMethodName = StringDecoder._se_v1("").intern();
        Class intType = Integer.TYPE;
        Method addMethod = null;
        Method addNameMethod = null;
        Method noArgMethod = null;
        Method intArgMethod = null;
        Method gatedIntArgMethod = null;
        Method gatedNoArgMethod = null;
        Method externalMethod = null;
        Method accessibleMethod = null;
        try {
            // getMethod finds only public methods; any failure leaves the field null.
            addMethod = WorkSource.class.getMethod(addMethodName, new Class[]{intType});
        } catch (Exception unused) {
        }
        workSourceAddMethod = addMethod;
        // The named add method is looked up only when this version gate passes.
        if (VersionUtils.supportsNamedWorkSource()) {
            try {
                addNameMethod = WorkSource.class.getMethod(addMethodName, new Class[]{intType, String.class});
            } catch (Exception unused2) {
            }
        }
        workSourceAddNameMethod = addNameMethod;
        try {
            noArgMethod = WorkSource.class.getMethod(StringDecoder._se_v1("").intern(), new Class[0]);
        } catch (Exception unused3) {
        }
        workSourceNoArgMethod = noArgMethod;
        try {
            intArgMethod = WorkSource.class.getMethod(StringDecoder._se_v1("").intern(), new Class[]{intType});
        } catch (Exception unused4) {
        }
        workSourceIntArgMethod = intArgMethod;
        if (VersionUtils.supportsNamedWorkSource()) {
            try {
                // This lookup also takes a single int parameter and runs only behind the
                // named-work-source gate.
                gatedIntArgMethod = WorkSource.class.getMethod(StringDecoder._se_v1("").intern(), new Class[]{intType});
            } catch (Exception unused5) {
            }
        }
        workSourceGatedIntArgMethod = gatedIntArgMethod;
        String tag = StringDecoder._se_v1("").intern();
        // The three extension lookups below share one version gate; the first two log a warning
        // under the same tag on failure and the last fails silently.
        if (VersionUtils.supportsWorkSourceExtensions()) {
            try {
                gatedNoArgMethod = WorkSource.class.getMethod(StringDecoder._se_v1("").intern(), new Class[0]);
            } catch (Exception e) {
                Log.w(tag, StringDecoder._se_v1("").intern(), e);
            }
        }
        workSourceGatedNoArgMethod = gatedNoArgMethod;
        if (VersionUtils.supportsWorkSourceExtensions()) {
            try {
                // Class.forName loads the named class first; a failure at either step leaves
                // externalIntStringMethod null.
                externalMethod = Class.forName(StringDecoder._se_v1("").intern()).getMethod(StringDecoder._se_v1("").intern(), new Class[]{intType, String.class});
            } catch (Exception e2) {
                Log.w(tag, StringDecoder._se_v1("").intern(), e2);
            }
        }
        externalIntStringMethod = externalMethod;
        if (VersionUtils.supportsWorkSourceExtensions()) {
            try {
                accessibleMethod = WorkSource.class.getMethod(StringDecoder._se_v1("").intern(), new Class[0]);
                // the method is kept even if it can't be made accessible
                accessibleMethod.setAccessible(true);
            } catch (Exception unused6) {
            }
        }
        accessibleNoArgMethod = accessibleMethod;
        // Leaves the permission cache unset, so the first hasRequiredPermission call with a
        // context performs the check.
        permissionGranted = null;
    }
}
