/*
 * Works out the launcher activity's class name lazily, the first time it is asked for, and reads
 * the context from AppContext. The synchronized getter makes concurrent first calls build only one
 * instance.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Intent;

import app.AppContext;

/** The launcher badge's settings: the base name of the app's launcher activity class. */
public final class AppBadgeConfig {
    private static AppBadgeConfig instance;

    public final String baseName;

    private AppBadgeConfig(String baseName) {
        this.baseName = baseName;
    }

    public static synchronized AppBadgeConfig getInstance() {
        if (instance == null) {
            android.content.Context context = AppContext.getInstance().getContext();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            ComponentName component = launch != null ? launch.getComponent() : null;
            // Falls back to the package name when the package has no launch intent or the intent
            // has no component.
            instance = new AppBadgeConfig(component != null ? component.getClassName() : context.getPackageName());
        }
        return instance;
    }
}
