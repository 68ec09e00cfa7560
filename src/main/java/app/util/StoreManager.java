/*
 * Singleton KeyValueStore that puts an in-memory map in front of a persistent delegate. When
 * built, init picks SettingsStore if the device allows it, else PrefsStore, and leaves the
 * delegate null if neither starts. Reads check the map first, then the delegate, then the default.
 * Writes always update the map, and also the delegate when it started.
 */
package app.util;

import android.content.Context;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashMap;

public final class StoreManager implements KeyValueStore {
    private static StoreManager instance;
    private static final HashMap tempCache = new HashMap();
    private static final HashMap secondaryCache = new HashMap();
    private static final HashMap cache = new HashMap();

    private KeyValueStore delegate;
    private Context context;
    /**
     * Holds the init result from the constructor. Calling init directly later can change delegate
     * without updating this flag.
     */
    private boolean delegateReady = false;

    private StoreManager(Context context) {
        this.context = context;

        boolean ret = init(context);

        delegateReady = ret;

        AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ret + StringDecoder._se_v1("").intern() + delegate);


    }

    public static synchronized StoreManager getInstance(Context context) {

        if (instance == null) {
            instance = new StoreManager(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public final String getValue(String id, String defVal) {
        // A value in the map wins over the delegate, and only putValue fills the map. Example:
        // after putValue("a", "1"), getValue("a", "x") returns "1" without asking the delegate.
        String ret = (String)cache.get(id);

        if(ret == null) {
            if (delegate != null) {
                ret = delegate.getValue(id, defVal);
            } else {
                ret = defVal;
            }
        }

        return ret;
    }

    @Override
    public final void putValue(String id, String value) {

        // The map is updated even when there is no delegate, so such values last only for the life
        // of the process.
        cache.put(id, value);

        if (delegateReady && delegate != null) {
            delegate.putValue(id, value);
        }

    }

    /**
     * SettingsStore is tried first. The result is false only when both it and PrefsStore report
     * failure.
     */
    @Override
    public final boolean init(Context context) {
        // 写入系统设置
        delegate = new SettingsStore();
        boolean result = delegate.init(context);

        if (result == false) {

            // 写入私有文件
            delegate = new PrefsStore();
            result = delegate.init(context);

        }

        if (result == false) {
            delegate = null;
        }

        return result;
    }

    /**
     * Clears the map and the private preferences file but not values written to system settings.
     * When SettingsStore is the delegate, getValue can still return those values afterwards.
     */
    public final void clear() {
        cache.clear();
        PrefsStore store = new PrefsStore();
        boolean ret = store.init(context);
        if(!ret) {
            return;
        }

        store.clear();

        AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
    }

}
