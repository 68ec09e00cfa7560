// Stand-in for the Play services package-manager wrapper: looks packages up through the context's PackageManager.
package instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageManagerProvider {
    private final Context context;

    private PackageManagerProvider(Context context) {
        this.context = context;
    }

    public static PackageManagerProvider forContext(Context context) {
        Context app = context.getApplicationContext();
        // Each call builds a new wrapper; Play services' Wrappers.packageManager keeps and returns
        // a single one.
        return new PackageManagerProvider(app != null ? app : context);
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
