package app.callback;

import android.content.Context;

import app.model.MediaRecord;

import java.util.List;

/** What the app tells the push client, and how it hears of clicks and tag/alias results. */
public interface PushMessageCallback {
    /** @return whether this message was handled before and must not show again */
    boolean isDuplicate(Context context, MediaRecord record);

    /** @return whether the app lets push notifications show */
    boolean isEnabled(Context context);

    void onNotificationClicked(Context context, MediaRecord record);

    /** Tags were set: state 0 is success; the done and failed tags; the request id. */
    void onTagsSet(Context context, int state, List<String> done, List<String> failed, String requestId);

    /** An alias was set: state 0 is success; the done and failed aliases; the request id. */
    void onAliasSet(Context context, int state, List<String> done, List<String> failed, String requestId);
}
