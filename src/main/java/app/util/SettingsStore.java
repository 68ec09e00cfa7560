/*
 * KeyValueStore that reads and writes system settings strings through a ContentResolver. It is
 * usable only when SystemInfo.isVendorDevice reports true. Failures on both paths are logged and
 * swallowed, so callers never get an exception.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import apkmanager.stringen.v1.StringDecoder;

final class SettingsStore implements KeyValueStore {
    private ContentResolver resolver;

    @Override
    public final String getValue(String id, String defVal) {
        // A missing setting and a failed read both return defVal.
        String ret = null;
        try {
            ret = Settings.System.getString(resolver, id);
            if (ret == null) {
                ret = defVal;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.logDebug(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + id);
            ret = defVal;
        }
        return ret;
    }


    @Override
    public final void putValue(String id, String value) {
        // A failed write, such as one refused for lack of the settings write permission, is only
        // logged, and the caller is not told.
        try {
            Settings.System.putString(resolver, id, value);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.logDebug(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + id);
        }
    }

    @Override
    public final boolean init(Context context) {
        // On other devices resolver stays null and false is returned, which makes StoreManager
        // fall back to PrefsStore.
        boolean ret = false;
        if(SystemInfo.isVendorDevice()) {
            resolver = context.getContentResolver();
            ret = true;
        }

        return ret;
    }

}
