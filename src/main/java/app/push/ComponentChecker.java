/*
 * Answers, through PackageManager queries, whether another installed package offers a specific
 * exported service, a service or activity matching an action, or an exported content provider with
 * a given authority. The checks are independent and keep no state. Each caught failure is logged
 * through ClientReportLog and reported as false, except hasExportedProvider, which returns
 * whatever it had found so far.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import apkmanager.stringen.v1.StringDecoder;

import java.util.List;

import logging.ClientReportLog;

public abstract class ComponentChecker {
    public static boolean hasExportedService(Context ctx, String targetPkg) {
        try {
            ServiceInfo[] services = ctx.getPackageManager().getPackageInfo(targetPkg, PackageManager.GET_SERVICES).services;
            // Packages that declare no services give a null array, which counts as no match.
            if (services == null) {
                return false;
            }
            for (ServiceInfo svc : services) {
                // A match needs all four conditions: exported, enabled, a class name equal to the
                // fixed decoded name, and a declaring package other than the caller's own. A copy
                // of the service inside this app therefore never counts.
                if (svc.exported && svc.enabled && StringDecoder._se_v1("").intern().equals(svc.name) && !ctx.getPackageName().equals(svc.packageName)) {
                    return true;
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            // A targetPkg that is not installed lands here and is reported as absent.
            ClientReportLog.logException(e);
            return false;
        }
    }

    public static boolean hasServiceForIntent(Context ctx, String targetPkg, String action) {
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = new Intent(action);
            // Restricting the intent to targetPkg means only that package's components are
            // matched, not any app that handles the action.
            intent.setPackage(targetPkg);
            List<ResolveInfo> resolveList = pm.queryIntentServices(intent, 32);
            // One or more resolved services is enough; which service matched is not checked.
            if (resolveList != null && !resolveList.isEmpty()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // This catch-all turns any failure, including a runtime one from the query, into
            // false.
            ClientReportLog.logException(e);
            return false;
        }
    }

    public static boolean hasExportedProvider(Context ctx, String authority) {
        boolean found = false;
        try {
            PackageManager pm = ctx.getPackageManager();
            // With a null process name, the query lists providers across installed packages rather
            // than in one package, so the authority alone selects the match.
            List<ProviderInfo> providers = pm.queryContentProviders(null, 0, 8);
            if (providers == null || providers.isEmpty()) {
                return found;
            }
            for (ProviderInfo prov : providers) {
                // The authority must match exactly. The loop keeps going after a hit, so the
                // result only tells whether at least one provider matched.
                if (prov.enabled && prov.exported && prov.authority.equals(authority)) {
                    found = true;
                }
            }
            return found;
        } catch (Exception e) {
            ClientReportLog.logException(e);
            // A failure part way through still returns found as it stood, so a hit seen before the
            // exception is reported as true.
            return found;
        }
    }

    public static boolean hasActivityForIntent(Context ctx, String targetPkg, String action) {
        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = new Intent(action);
            intent.setPackage(targetPkg);
            // Same pattern as hasServiceForIntent but resolves activities, so each kind of
            // component needs its own check.
            List<ResolveInfo> resolveList = pm.queryIntentActivities(intent, 32);
            if (resolveList != null && !resolveList.isEmpty()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ClientReportLog.logException(e);
            return false;
        }
    }
}
