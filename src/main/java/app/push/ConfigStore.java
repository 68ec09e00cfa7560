/*
 * Keeps push configuration values in one private SharedPreferences file, reached through a lazily
 * created process-wide instance, and notifies registered listeners after batches of changes. Reads
 * look up an id first under the key built by key(), then under the one built by legacyKey(), and
 * fall back to the caller's default. putAll writes each pair under legacyKey() and putOrRemoveAll
 * writes under key(). Both go through putValue and commit one editor per batch. Callers such as
 * ConfigSync write a batch and then call notifyListeners, which runs every registered Listener on
 * the calling thread.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.hr;
import com.xiaomi.push.i0;

import logging.ClientReportLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ConfigStore {

    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile ConfigStore instance = null;
    /**
     * Protected because ConfigSync reads and writes its switch flags here directly, bypassing
     * key() and legacyKey().
     */
    protected SharedPreferences prefs;
    /**
     * Guarded by this. Listener equality uses only its key, so the set holds at most one listener
     * per key.
     */
    private HashSet<Listener> listeners = new HashSet<>();

    private ConfigStore(Context context) {
        String prefName = StringDecoder.decode("").intern();
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Builds the fallback key, consulted only when the primary key is absent; putAll writes here.
     */
    private String legacyKey(int id) {
        String prefix = StringDecoder.decode("").intern();
        return prefix + id;
    }

    /**
     * The fast path returns without locking. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance. The context passed on later calls
     * is ignored.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        synchronized (ConfigStore.class) {
            if (instance == null) {
                instance = new ConfigStore(context);
            }
            return instance;
        }
    }

    /**
     * Writes pair.second with the editor method matching its runtime type; values of any other
     * type are skipped without error. A String is passed through i0.a first only when the key
     * equals legacyKey(hr.aQ.a()).
     */
    private void putValue(SharedPreferences.Editor editor, Pair pair, String key) {
        Object value = pair.second;
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            String strValue = (String) value;
            String aqKey = legacyKey(hr.aQ.a());
            if (key.equals(aqKey)) {
                editor.putString(key, i0.a(strValue));
            } else {
                editor.putString(key, strValue);
            }
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    /**
     * Builds the primary key, read first by getInt, getString and getBoolean and written by
     * putOrRemoveAll.
     */
    private String key(int id) {
        String prefix = StringDecoder.decode("").intern();
        return prefix + id;
    }

    /**
     * The primary key wins over the legacy key; the 0 given to prefs.getInt is never used because
     * contains was checked first. Example: primary holds 5 and legacy holds 7, so 5 is returned;
     * if neither key exists, defaultValue is returned.
     */
    public int getInt(int id, int defaultValue) {
        String newKey = key(id);
        if (this.prefs.contains(newKey)) {
            return this.prefs.getInt(newKey, 0);
        }
        String legacyKey = legacyKey(id);
        if (this.prefs.contains(legacyKey)) {
            return this.prefs.getInt(legacyKey, 0);
        }
        return defaultValue;
    }

    /**
     * Same lookup order as getInt: primary key, then legacy key, then defaultValue.
     */
    public String getString(int id, String defaultValue) {
        String key = key(id);
        if (!this.prefs.contains(key)) {
            String legacyKey = legacyKey(id);
            if (this.prefs.contains(legacyKey)) {
                return this.prefs.getString(legacyKey, null);
            }
            return defaultValue;
        }
        return this.prefs.getString(key, null);
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Returns with nothing written when h_2.a accepts the list. Pairs with a null id or value are
     * skipped, so this method never deletes. Each id must be an Integer or the cast throws. All
     * writes land in one blocking commit.
     */
    public void putAll(List list) {
        if (com.xiaomi.push.h_2.a(list)) {
            return;
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (pair.first != null && pair.second != null) {
                String key = legacyKey((Integer) pair.first);
                putValue(editor, pair, key);
            }
        }
        editor.commit();
    }

    /**
     * The contains check keeps the first listener registered for a given key; a later one with the
     * same key is dropped.
     */
    public synchronized void addListener(Listener listener) {
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    public boolean getBoolean(int id, boolean defaultValue) {
        boolean defBool = false;
        String key = key(id);
        if (this.prefs.contains(key)) {
            return this.prefs.getBoolean(key, defBool);
        }
        String legacyKey = legacyKey(id);
        if (this.prefs.contains(legacyKey)) {
            return this.prefs.getBoolean(legacyKey, defBool);
        }
        return defaultValue;
    }

    /**
     * Copies the set under the lock and runs the listeners outside it. This lets a listener call
     * addListener or clearListeners without disturbing the copy being iterated. Listeners run
     * synchronously, in HashSet order.
     */
    void notifyListeners() {
        ClientReportLog.logMessage(StringDecoder.decode("").intern());
        HashSet localSet = new HashSet();
        synchronized (this) {
            localSet.addAll(this.listeners);
        }
        Iterator local = localSet.iterator();
        while (local.hasNext()) {
            Listener listener = (Listener)local.next();
            if (listener != null) {
                listener.run();
            }
        }
        localSet.clear();
    }


    /**
     * Unlike putAll, a null value removes the primary key, which is how ConfigSync.applyConfig
     * deletes entries. Pairs with a null id are skipped.
     */
    public void putOrRemoveAll(List list) {
        if (com.xiaomi.push.h_2.a(list)) {
            return;
        }
        SharedPreferences.Editor editor = this.prefs.edit();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (pair.first == null) continue;
            String key = key((Integer) pair.first);
            if (pair.second == null) {
                editor.remove(key);
            } else {
                putValue(editor, pair, key);
            }
        }
        editor.commit();
    }

    /**
     * Callback keyed by an int. Equality and hashCode use only key, so two listeners with the same
     * key count as one in the store's set, whatever their tag.
     */
    public static abstract class Listener implements Runnable {
        private int key;
        private String tag;

        public Listener(int key, String tag) {
            this.key = key;
            this.tag = tag;
        }

        protected abstract void execute();

        @Override
        public boolean equals(Object other) {
            return (other instanceof Listener)
                    && ((Listener) other).key == this.key;
        }

        @Override
        public int hashCode() {
            return this.key;
        }

        /**
         * final so that subclasses put their work in execute, and the store's call to run always
         * reaches it.
         */
        @Override
        public final void run() {
            this.execute();
        }
    }
}
