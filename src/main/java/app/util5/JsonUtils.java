/*
 * Compares two values, possibly org.json objects or arrays, for structural equality by descending
 * recursively into them. Objects match when they have the same key count and each key of the first
 * maps to an equal value in the second. Arrays match element by element in order. Anything else
 * falls back to equals.
 */
package app.util5;

import apkmanager.stringen.v1.StringDecoder;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    private static final Pattern primaryPattern = Pattern.compile(StringDecoder._se_v1("").intern());
    private static final Pattern secondaryPattern = Pattern.compile(StringDecoder._se_v1("").intern());

    public static boolean jsonEquals(Object a, Object b) {
        boolean equal = true;
        // Two nulls are equal; exactly one null is not.
        if (a != null || b != null) {
            if (a == null || b == null) {
                return false;
            }
            if ((a instanceof JSONObject) && (b instanceof JSONObject)) {
                JSONObject jo1 = (JSONObject) a;
                JSONObject jo2 = (JSONObject) b;
                // Equal sizes plus every key of the first being present in the second means the
                // key sets are the same, so only one direction needs checking.
                if (jo1.length() != jo2.length()) {
                    return false;
                }
                Iterator keys = jo1.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (!jo2.has(key)) {
                        return false;
                    }
                    try {
                        com.google.android.gms.common.internal.Preconditions.checkNotNull(key);
                        if (!jsonEquals(jo1.get(key), jo2.get(key))) {
                            return false;
                        }
                    } catch (JSONException e) {
                        // A failed read counts as unequal rather than propagating.
                        return false;
                    }
                }
                return true;
            } else if ((a instanceof JSONArray) && (b instanceof JSONArray)) {
                JSONArray ja1 = (JSONArray) a;
                JSONArray ja2 = (JSONArray) b;
                if (ja1.length() != ja2.length()) {
                    return false;
                }
                for (int i = 0; i < ja1.length(); i++) {
                    try {
                        if (!jsonEquals(ja1.get(i), ja2.get(i))) {
                            return false;
                        }
                    } catch (JSONException e2) {
                        // As with objects, a failed element read makes the arrays unequal.
                        return false;
                    }
                }
                return true;
            } else {
                // Mixed kinds, such as an object against an array, land here and rely on equals;
                // an Integer and a Long holding the same number are unequal because their equals
                // also compares the type.
                if (!a.equals(b)) {
                    equal = false;
                }
                return equal;
            }
        }
        return true;
    }
}
