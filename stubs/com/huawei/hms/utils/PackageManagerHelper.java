/* Stand-in for the HMS package queries. */
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

public class PackageManagerHelper {
    private final PackageManager packageManager;

    public PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /** Whether the package declares a content provider with this authority. */
    public boolean hasProvider(String packageName, String authority) {
        ProviderInfo info = packageManager.resolveContentProvider(authority, 0);
        return info != null && packageName != null && packageName.equals(info.packageName);
    }

    /** The installed version code, 0 when the package is not installed. */
    public int getPackageVersionCode(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
