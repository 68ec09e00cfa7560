/*
 * Keeps three string lists (entries, aliases and tags) in memory and mirrors each into
 * SharedPreferences as one delimited string. A single instance, built by the first getInstance
 * call, loads all three lists once. After that, contains checks read only the in-memory lists, and
 * every add or remove that changes a list writes that whole list back. Each list is guarded by its
 * own monitor, so calls on different lists do not block each other, while calls on the same list
 * run one at a time.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.l0_2;

import java.util.ArrayList;
import java.util.List;

public class ItemStore {
    /**
     * Created lazily by getInstance and then returned on every later call, whatever Context is
     * passed.
     */
    private static ItemStore instance;
    private List entries = new ArrayList();
    private Context context;
    private final List aliases = new ArrayList();
    private final List tags = new ArrayList();


    public static ItemStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new ItemStore(ctx);
        }
        return instance;
    }

    private ItemStore(Context ctx) {
        // Prefers the application context, so the long-lived singleton does not keep the caller's
        // context. It falls back to ctx when that is null.
        context = ctx.getApplicationContext();
        if (context == null) {
            context = ctx;
        }
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE);
        // A missing key gives the empty default, which loads an empty list.
        String saved = prefs.getString(StringDecoder._se_v1("").intern(), "");
        String delim = StringDecoder._se_v1("").intern();
        // split treats delim as a regular expression. An empty saved string splits into one empty
        // piece, and the isEmpty check drops that piece along with any blank pieces between
        // adjacent delimiters.
        for (String item : saved.split(delim)) {
            if (!TextUtils.isEmpty(item)) {
                entries.add(item);
            }
        }
        String savedAliases = prefs.getString(StringDecoder._se_v1("").intern(), "");
        for (String item : savedAliases.split(delim)) {
            if (!TextUtils.isEmpty(item)) {
                aliases.add(item);
            }
        }
        String savedTags = prefs.getString(StringDecoder._se_v1("").intern(), "");
        for (String item : savedTags.split(delim)) {
            if (!TextUtils.isEmpty(item)) {
                tags.add(item);
            }
        }
    }

    public void addEntry(String item) {
        synchronized (entries) {
            // Values already present are ignored, and preferences are written only when the list
            // actually changed.
            if (!entries.contains(item)) {
                entries.add(item);
                // The result of l0_2.d over the full list replaces the stored value; it is not
                // appended to it.
                String joined = l0_2.d(entries, StringDecoder._se_v1("").intern());
                // commit writes synchronously while the list lock is still held, so two changes to
                // the same list cannot interleave their writes.
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }

    public boolean containsEntry(String item) {
        boolean result;
        synchronized (entries) {
            // Reads under the same lock as the writers, so a concurrent add or remove is not seen
            // half done.
            result = entries.contains(item);
        }
        return result;
    }

    public void addAlias(String alias) {
        synchronized (aliases) {
            // Same add-and-persist steps as addEntry, guarded by the aliases list instead of
            // entries.
            if (!aliases.contains(alias)) {
                aliases.add(alias);
                String joined = l0_2.d(aliases, StringDecoder._se_v1("").intern());
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }

    public boolean containsAlias(String alias) {
        boolean result;
        synchronized (aliases) {
            result = aliases.contains(alias);
        }
        return result;
    }

    public void addTag(String tag) {
        synchronized (tags) {
            // Same add-and-persist steps as addEntry, guarded by the tags list.
            if (!tags.contains(tag)) {
                tags.add(tag);
                String joined = l0_2.d(tags, StringDecoder._se_v1("").intern());
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }

    public boolean containsTag(String tag) {
        boolean result;
        synchronized (tags) {
            result = tags.contains(tag);
        }
        return result;
    }

    public void removeEntry(String item) {
        synchronized (entries) {
            // Removing an absent value changes nothing and skips the preferences write.
            if (entries.contains(item)) {
                // remove(Object) drops only the first equal element.
                entries.remove(item);
                String joined = l0_2.d(entries, StringDecoder._se_v1("").intern());
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }

    public void removeAlias(String alias) {
        synchronized (aliases) {
            if (aliases.contains(alias)) {
                aliases.remove(alias);
                String joined = l0_2.d(aliases, StringDecoder._se_v1("").intern());
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }

    public void removeTag(String tag) {
        synchronized (tags) {
            if (tags.contains(tag)) {
                tags.remove(tag);
                String joined = l0_2.d(tags, StringDecoder._se_v1("").intern());
                context.getSharedPreferences(StringDecoder._se_v1("").intern(), Context.MODE_PRIVATE).edit().putString(StringDecoder._se_v1("").intern(), joined).commit();
            }
        }
    }
}
