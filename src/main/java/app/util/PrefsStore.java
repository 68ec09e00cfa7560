/*
 * KeyValueStore backed by a private SharedPreferences file, logging each read and write. init must
 * be called before getValue, putValue or clear, because prefs is null until then. Writes are
 * committed through SharedPrefsStore.commitEditor.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import apkmanager.stringen.v1.StringDecoder;

public final class PrefsStore implements KeyValueStore {
    private static String prefsName = "";
    private static String logTag = "";

    private SharedPreferences prefs;

    @Override
    public final String getValue(String id, String defVal) {
        String ret = prefs.getString(id, defVal);

        AppLogger.logFine(logTag, StringDecoder._se_v1("").intern() + id + StringDecoder._se_v1("").intern() + ret);

        return ret;
    }

    @Override
    public final void putValue(String id, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            editor.putString(id, value);
            SharedPrefsStore.commitEditor(editor);

            AppLogger.logFine(logTag, StringDecoder._se_v1("").intern() + id);

        } else {
            AppLogger.logDebug(logTag, StringDecoder._se_v1("").intern() + id);
        }
    }

    @Override
    public final boolean init(Context context) {
        // Opens the file only once per instance and always reports success, so StoreManager can
        // always fall back to this store.
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return true;
    }

    /**
     * Removes every key in the preferences file, not only the keys written through this instance.
     */
    public final void clear() {
        SharedPreferences.Editor e = prefs.edit();
        if(e != null) {
            e.clear();
            SharedPrefsStore.commitEditor(e);
        }

        AppLogger.logFine(logTag, StringDecoder._se_v1("").intern());
    }
}
