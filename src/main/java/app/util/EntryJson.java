/*
 * Converts push message JSON into ActionData and back, and copies a message's shown fields into a
 * MediaRecord for the app. parse and toJson answer null rather than throw when the input is null,
 * empty or bad JSON. For bad JSON they also log a warning under the tag EntryJson.
 */
package app.util;

import android.text.TextUtils;

import app.model.ActionData;
import app.model.MediaRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads and writes a notification message ({@link ActionData}) as JSON. */
public final class EntryJson {
    private EntryJson() {
    }

    /** @return the message, or null when the text is empty or no JSON object */
    public static ActionData parse(String json) {
        // Null and "" both count as empty, so no parse is tried for either.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Throws JSONException for text that is not a JSON object, such as "[1]" or "abc". The
            // catch below then returns null.
            JSONObject object = new JSONObject(json);
            ActionData data = new ActionData();
            // The opt getters never throw: a missing key gives 0, "" or false. So {"title":"Hi"}
            // yields code 0, empty content and wifiOnly false.
            data.setCode(object.optInt("type"));
            data.setTitle(object.optString("title"));
            data.setContent(object.optString("content"));
            data.setUrl(object.optString("icon"));
            data.setPath(object.optString("picture"));
            data.setLabel(object.optString("fallback_picture"));
            data.setWifiOnly(object.optBoolean("wifi_only"));
            data.setSkipType(object.optInt("skip_type"));
            data.setSkipContent(object.optString("skip_content"));
            // Extras stay unset on the message when the key is absent or is not an object.
            JSONObject extras = object.optJSONObject("extras");
            if (extras != null) {
                data.setExtras(JsonMaps.parseMap(extras));
            }
            return data;
        } catch (JSONException e) {
            AppLogger.logWarn("EntryJson", "bad message", e);
            return null;
        }
    }

    public static String toJson(ActionData data) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            // In org.json, put with a null value removes the key. So a null title or content is
            // left out of the text rather than written as null.
            object.put("type", data.getCode());
            object.put("title", data.getTitle());
            object.put("content", data.getContent());
            object.put("icon", data.getUrl());
            object.put("picture", data.getPrimaryUrl());
            object.put("fallback_picture", data.getFallbackUrl());
            object.put("wifi_only", data.isWifiOnly());
            object.put("skip_type", data.getSkipType());
            object.put("skip_content", data.getSkipContent());
            if (data.getExtras() != null) {
                // The extras map becomes a nested object, the shape that parse reads back through
                // JsonMaps.
                object.put("extras", new JSONObject(data.getExtras()));
            }
            return object.toString();
        } catch (JSONException e) {
            AppLogger.logWarn("EntryJson", "message not written", e);
            return null;
        }
    }

    /** A copy of the message's shown fields, as handed to the app. */
    public static MediaRecord copyRecord(ActionData data) {
        // data must be non-null: unlike parse and toJson, this method has no null check and calls
        // the getters directly.
        MediaRecord record = new MediaRecord();
        record.setTitle(data.getTitle());
        record.setContent(data.getContent());
        record.setPath(data.getPath());
        record.setLabel(data.getLabel());
        record.setSkipType(data.getSkipType());
        record.setSkipContent(data.getSkipContent());
        record.setExtras(data.getExtras());
        return record;
    }
}
