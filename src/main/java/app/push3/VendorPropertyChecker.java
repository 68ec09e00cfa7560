/*
 * Reads one system property by reflection and reports whether it equals a fixed expected value; a
 * reflection failure yields null, which never matches.
 */
package app.push3;

import apkmanager.stringen.v1.StringDecoder;

public abstract class VendorPropertyChecker {

    private static String getSystemProperty(String key) {
        try {
            return (String) Class.forName(StringDecoder._se_v1("").intern())
                    .getMethod(StringDecoder._se_v1("").intern(), String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isPropertyMatched() {
        return StringDecoder._se_v1("").intern().equals(getSystemProperty(StringDecoder._se_v1("").intern()));
    }
}
