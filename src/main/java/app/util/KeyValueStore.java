package app.util;

import android.content.Context;

/** A string store: {@link SettingsStore} (shared with other apps) or {@link PrefsStore}. */
public interface KeyValueStore {
    String getValue(String id, String defVal);

    void putValue(String id, String value);

    /** @return whether the store can be used on this device */
    boolean init(Context context);
}
