/*
 * Broadcasts from the push service reach onReceive, which passes the intent to PushManager
 * together with this receiver as the PushMessageCallback. PushManager then calls the methods
 * below. Those callbacks only log, and the two checks return fixed answers.
 */
package app.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.PushMessageCallback;
import app.model.MediaRecord;
import app.task.PushManager;
import app.util.AppLogger;

import java.util.List;

/** Receives the push service's commands (and clicks on push notifications) and hands them to PushManager. */
public class PushMessageReceiver extends BroadcastReceiver implements PushMessageCallback {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing this makes the callbacks below the ones PushManager uses for this broadcast.
        PushManager.getInstance().handleIntent(intent, this);
    }

    /** The app keeps no record of earlier messages. */
    @Override
    public boolean isDuplicate(Context context, MediaRecord record) {
        return false;
    }

    @Override
    public boolean isEnabled(Context context) {
        // Returns true for every context, so this check never reports push as disabled.
        return true;
    }

    @Override
    public void onNotificationClicked(Context context, MediaRecord record) {
        AppLogger.logInfo(TAG, "notification clicked: " + record.getTitle());
    }

    @Override
    public void onTagsSet(Context context, int state, List<String> done, List<String> failed, String requestId) {
        // The lists are printed with List.toString through string concatenation, so a null list
        // prints as "null".
        AppLogger.logInfo(TAG, "tags " + done + " set: " + state + ", failed " + failed);
    }

    @Override
    public void onAliasSet(Context context, int state, List<String> done, List<String> failed, String requestId) {
        AppLogger.logInfo(TAG, "alias " + done + " set: " + state + ", failed " + failed);
    }
}
