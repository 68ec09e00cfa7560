/*
 * Builds a fixed map from source strings to replacement strings once, when the class is first
 * initialized, and answers lookups against it. The static initializer decodes every key and value
 * through StringDecoder._se_v1 and interns both before storing them. lookup returns the stored
 * value for a known key and otherwise hands the key back unchanged. Only the static initializer
 * writes to the map, so after class initialization the table never changes and calls to lookup
 * need no particular order.
 */
package com.huawei.updatesdk.strings;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * The mapping table from the source string to the target string.
 */
public class StringTable {
    /**
     * Private shared table written only inside the static block and read only by lookup. A plain
     * HashMap is enough here because the JVM finishes class initialization before any thread can
     * call lookup, so every caller sees the fully filled map.
     */
    private static final Map<String, String> table = new HashMap<>();

    static {
        // Each entry decodes its key and its value with separate calls and interns both, so equal
        // strings share one instance. HashMap.put replaces any earlier value for an equal key, so
        // when two lines decode to the same key, the line that runs later decides what lookup
        // returns.
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        // The value and the key are kept in locals so that the same key can be put a second time
        // further down. Decoding them once here means both puts use the identical interned key.
        String firstValue = StringDecoder._se_v1("").intern();
        String repeatedKey = StringDecoder._se_v1("").intern();
        // This first mapping lasts only while the static block runs. The later put on repeatedKey
        // overwrites it, so after initialization lookup(repeatedKey) yields the later value, and
        // firstValue is no longer reachable through this key.
        table.put(repeatedKey, firstValue);
        // These entries sit between the two puts on repeatedKey. If one of them decoded to a key
        // equal to repeatedKey, the later put on repeatedKey would still override it, because the
        // last put for any key wins.
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        // The same key is mapped again here; this later value replaces the earlier one.
        table.put(repeatedKey, StringDecoder._se_v1("").intern());
        // Entries after the second put on repeatedKey follow the same last-put-wins rule. The
        // table's final contents are therefore settled by the order of the statements in this
        // block, not by any de-duplication step.
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        table.put(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
    }

    /**
     * Translates a source string through the table. A string with no entry comes back as the very
     * same reference that was passed in, so callers can apply lookup to any string without
     * checking for a match first. Every stored key comes from intern() and so is non-null, which
     * means lookup(null) finds no entry and returns null.
     */
    public static String lookup(final String key) {
        // Reads the static reference into a local once. Both map calls below then go through that
        // same reference.
        final Map<String, String> tab = table;
        // The containsKey check followed by get selects between the stored value and the key
        // itself. Every stored value comes from intern() and is never null, so this behaves like
        // getOrDefault(key, key): a present key yields its mapped value, and an absent key yields
        // the argument.
        return tab.containsKey(key) ? tab.get(key) : key;
    }
}
