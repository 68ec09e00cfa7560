/*
 * A test double for PushMessageCallback: isDuplicate answers with a field the tests set, isEnabled
 * is always true, a click is kept as the last clicked record, and tag and alias results are kept
 * as strings in calls.
 */
package app.component;

import android.content.Context;

import app.callback.PushMessageCallback;
import app.model.MediaRecord;

import java.util.ArrayList;
import java.util.List;

/** The app's callback in tests: records what it is told. */
final class RecordingCallback implements PushMessageCallback {
    /**
     * Package-private so tests set it directly. It is false until a test sets it, and it is
     * returned for every record.
     */
    boolean duplicate;
    /**
     * Each entry reads "kind state done failed requestId", with the lists printed through
     * toString, for example "alias 0 [alias-1] [] 7".
     */
    final List<String> calls = new ArrayList<>();
    /**
     * Holds the most recent clicked record and stays null until a click is handled.
     */
    MediaRecord clicked;

    @Override
    public boolean isDuplicate(Context context, MediaRecord record) {
        return duplicate;
    }

    @Override
    public boolean isEnabled(Context context) {
        return true;
    }

    @Override
    public void onNotificationClicked(Context context, MediaRecord record) {
        clicked = record;
    }

    @Override
    public void onTagsSet(Context context, int state, List<String> done, List<String> failed, String requestId) {
        calls.add("tags " + state + " " + done + " " + failed + " " + requestId);
    }

    @Override
    public void onAliasSet(Context context, int state, List<String> done, List<String> failed, String requestId) {
        calls.add("alias " + state + " " + done + " " + failed + " " + requestId);
    }
}
