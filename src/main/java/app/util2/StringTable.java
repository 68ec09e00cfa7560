/*
 * Supplies, through one lazily created shared instance, a fixed list of 27 strings, each made by
 * passing a literal through StringDecoder._se_v1 and interning the result. The holder class delays
 * creating the instance until getInstance is first called, and JVM class initialization makes that
 * creation happen once even when first calls run concurrently.
 */
package app.util2;

import apkmanager.stringen.v1.StringDecoder;

import java.util.ArrayList;

public class StringTable {

    private StringTable() {
        super();
    }

    private abstract static class InstanceHolder {
        private static final StringTable INSTANCE = new StringTable();

        static StringTable getInstance() {
            return INSTANCE;
        }
    }

    public static StringTable getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Builds a fresh raw ArrayList and decodes every entry again on each call, so a caller may add
     * or remove items without affecting other callers; indexes 0 to 26 follow the order of the add
     * calls below.
     */
    public ArrayList getStrings() {
        ArrayList strings = new ArrayList();
        // Interning makes every call return the same String instance for equal decoded text, so
        // such values can be compared by identity.
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        strings.add(StringDecoder._se_v1("").intern());
        return strings;
    }
}
