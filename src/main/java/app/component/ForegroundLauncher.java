/*
 * Runs on its own thread to bring this app back in front of the user, with a caller-supplied map
 * of string extras attached. It asks ActivityManager for up to 100 running tasks and restarts the
 * top activity of the first task owned by this package. If no such task is found, or the scan
 * throws, it starts the package's launch intent instead. Extras are copied onto whichever intent
 * is started by LaunchActionHandler.putExtras.
 */
package app.component;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import apkmanager.stringen.v1.StringDecoder;

import app.util.AppLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Brings the app's existing task to the front, falling back to its launch intent.
final class ForegroundLauncher implements Runnable {
    final Context context;
    /**
     * Key/value pairs copied as string extras onto the started intent; a null map adds no extras.
     */
    final Map extras;
    final LaunchActionHandler host;

    ForegroundLauncher(LaunchActionHandler host, Context context, Map extras) {
        this.host = host;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public final void run() {
        String tag = StringDecoder._se_v1("").intern();
        String packageName = this.context.getPackageName();
        ActivityManager activityManager = (ActivityManager)this.context.getSystemService(StringDecoder._se_v1("").intern());

        try {
            // Tasks are walked in the order returned; the first one whose top activity belongs to
            // this package wins, and later matches are ignored.
            List runningTasks = activityManager.getRunningTasks(100);
            if (runningTasks != null) {
                Iterator iterator = runningTasks.iterator();

                while(iterator.hasNext()) {
                    ComponentName topActivity = ((RunningTaskInfo)iterator.next()).topActivity;
                    if (topActivity.getPackageName().equals(packageName)) {
                        AppLogger.logFine(tag, (StringDecoder._se_v1("").intern() + topActivity.getClassName()));
                        Intent intent = new Intent();
                        intent.setComponent(topActivity);
                        // NEW_TASK is needed because the context need not be an Activity;
                        // CLEAR_TOP brings an already running instance of that activity forward
                        // and finishes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LaunchActionHandler.putExtras(intent, this.extras);
                        this.context.startActivity(intent);
                        // Returning here skips the launch-intent fallback below.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the task query or the scan is only logged, and control falls
            // through to the launch-intent fallback.
            AppLogger.logWarn(tag, StringDecoder._se_v1("").intern(), e);
        }

        // Reached when no matching task was found, the list was null, or the scan failed; a
        // package with no launcher activity yields null and nothing is started.
        Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LaunchActionHandler.putExtras(launchIntent, this.extras);
            this.context.startActivity(launchIntent);
        } else {
            AppLogger.logInfo(tag, StringDecoder._se_v1("").intern());
        }
    }
}
