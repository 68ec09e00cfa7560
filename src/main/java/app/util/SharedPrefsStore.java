/*
 * Wraps one named SharedPreferences file with per-type in-memory caches for strings, longs and
 * ints. init must be called first: it opens the file and, if the app's meta-data holds a Base64
 * value that splits into four or more parts, stores four of them as strings. Writes update the
 * cache and then the file; reads check the cache, fall back to the file, and cache non-default
 * results. Editors are applied or committed through commitEditor depending on the calling thread.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import apkmanager.stringen.v1.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SharedPrefsStore {

    private String prefsName;
    private volatile SharedPreferences prefs;
    protected Context context;
    /**
     * The caches are separate per type, so one key may sit in several maps; remove clears it from
     * all of them.
     */
    private HashMap stringValues = new HashMap();
    private HashMap longValues = new HashMap();
    private HashMap intValues = new HashMap();
    private HashMap removedKeys = new HashMap();

    public final void init(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            // A blank name has no preferences file to open, so init fails fast.
            throw new RuntimeException(StringDecoder._se_v1("").intern());
        }
        this.prefsName = name;
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        this.context = context;
        List parts = loadParts(StringDecoder._se_v1("").intern());
        // A null result or fewer than four parts leaves the file untouched and only logs.
        if ((parts == null) || (parts.size() < 4)) {
            AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return;
        }
        HashMap values = new HashMap();
        // Parts 1 to 3 go under the first three keys and part 0 under the fourth; any parts after
        // the fourth are ignored.
        values.put(StringDecoder._se_v1("").intern(), parts.get(1));
        values.put(StringDecoder._se_v1("").intern(), parts.get(2));
        values.put(StringDecoder._se_v1("").intern(), parts.get(3));
        values.put(StringDecoder._se_v1("").intern(), parts.get(0));
        putStrings(values);
    }

    // Reads a Base64 meta-data value and splits it into at least four parts.
    private List loadParts(String metaDataKey) {
        String separator = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();

        if (this.context == null) {
            AppLogger.logNotice(tag, StringDecoder._se_v1("").intern());
            return null;
        }

        List parts = new ArrayList();
        try {
            String packageName = this.context.getPackageName();
            Object metaValue = PushSetupVerifier.getMetaDataValue(this.context, packageName, metaDataKey);
            if (metaValue == null) {
                return null;
            }

            // The Base64 text is decoded with the platform default charset; malformed Base64
            // throws and is caught below.
            String decoded = new String(Base64.decode(metaValue.toString(), Base64.NO_WRAP));
            if (TextUtils.isEmpty(decoded)) {
                return null;
            }

            String[] splitParts = decoded.split(separator);
            if ((splitParts == null) || (splitParts.length < 4)) {
                return null;
            }

            for (String part : splitParts) {
                parts.add(part.replace(separator, ""));
            }

            if (parts.size() < 4) {
                return null;
            }
        } catch (Exception e) {
            // After an exception the list built so far is returned rather than null; init rejects
            // it unless it already holds four parts.
            AppLogger.logNotice(tag, StringDecoder._se_v1("").intern() + e.getMessage());
            e.printStackTrace();
        }

        return parts;
    }

    // Applies asynchronously on the main thread, commits synchronously elsewhere.
    public static void commitEditor(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        // On the main thread apply avoids blocking on the disk write; on other threads commit
        // writes before returning, so the value is on disk when the caller continues.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private void ensurePrefs() {
        // Reopens the file lazily; without a context from init there is nothing to open, so it
        // throws.
        if (this.prefs == null) {
            if (this.context == null) {
                throw new RuntimeException(StringDecoder._se_v1("").intern(), new Throwable());
            }
            this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
    }

    private void putStrings(Map values) {
        if (values.size() > 0) {
            ensurePrefs();
            if (this.prefs != null) {
                SharedPreferences.Editor editor = this.prefs.edit();
                Iterator iterator = values.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = (String) values.get(key);
                    // Every key is cached and put before the single commit, so all pairs land in
                    // one edit.
                    this.stringValues.put(key, value);
                    editor.putString(key, value);
                }
                commitEditor(editor);
            }
        }
    }

    public final void putInt(String key, int value) {
        // The cache is written before the file, so a read right after sees the new value even
        // while an apply is pending.
        this.intValues.put(key, Integer.valueOf(value));
        ensurePrefs();
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt(key, value);
            commitEditor(editor);
        }
    }

    public final void putLong(String key, long value) {
        this.longValues.put(key, Long.valueOf(value));
        ensurePrefs();
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(key, value);
            commitEditor(editor);
        }
    }

    public final void putString(String key, String value) {
        this.stringValues.put(key, value);
        ensurePrefs();
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, value);
            commitEditor(editor);
        }
    }

    public final long getLong(String key, long defaultValue) {
        Long value = (Long) this.longValues.get(key);
        if (value != null) {
            return value.longValue();
        }
        ensurePrefs();
        if (this.prefs != null) {
            value = Long.valueOf(this.prefs.getLong(key, defaultValue));
            // A stored value equal to defaultValue is not cached, so such keys hit the file on
            // every read; with default 0, a stored 0 is re-read each time.
            if (!value.equals(Long.valueOf(defaultValue))) {
                this.longValues.put(key, value);
            }
        }
        return value.longValue();
    }

    public final String getString(String key, String defaultValue) {
        String value = (String) this.stringValues.get(key);
        if (value != null) {
            return value;
        }
        ensurePrefs();
        if (this.prefs != null) {
            value = this.prefs.getString(key, defaultValue);
            // Null, empty and default strings are returned but never cached.
            if ((!TextUtils.isEmpty(value)) && (!value.equals(defaultValue))) {
                this.stringValues.put(key, value);
            }
        }
        return value;
    }

    public final int getInt(String key) {
        Integer value = (Integer) this.intValues.get(key);
        if (value != null) {
            return value.intValue();
        }
        ensurePrefs();
        if (this.prefs != null) {
            // Missing keys read as 0, and 0 is never cached.
            value = Integer.valueOf(this.prefs.getInt(key, 0));
            if (!value.equals(Integer.valueOf(0))) {
                this.intValues.put(key, value);
            }
        }
        return value.intValue();
    }

    public final void remove(String key) {
        this.longValues.remove(key);
        this.intValues.remove(key);
        this.removedKeys.remove(key);
        this.stringValues.remove(key);
        ensurePrefs();
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            // The edit is committed only when the file holds the key; otherwise the editor is
            // dropped unused.
            if (this.prefs.contains(key)) {
                editor.remove(key);
                commitEditor(editor);
            }
        }
    }

    public final void clearAll() {
        this.longValues.clear();
        this.intValues.clear();
        this.removedKeys.clear();
        this.stringValues.clear();

        ensurePrefs();
        if (this.prefs != null) {
            SharedPreferences.Editor editor = this.prefs.edit();
            // Clears every key in this file, including those written by init.
            editor.clear();
            commitEditor(editor);
        }
    }
}
