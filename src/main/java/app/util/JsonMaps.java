/*
 * Flattens one level of a JSON object into a string map, as used for message extras.
 */
package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class JsonMaps {
    private JsonMaps() {
    }

    /** The object's members as strings. */
    public static Map<String, String> parseMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives each value's text, so the number 3 is stored as "3" and a nested
            // object as its JSON text.
            map.put(key, object.optString(key));
        }
        return map;
    }
}
