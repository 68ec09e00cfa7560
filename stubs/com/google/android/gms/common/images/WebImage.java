// Stand-in for Play services WebImage: an image URL with its size, to and from JSON.
package com.google.android.gms.common.images;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Holds an image URI with a width and height that default to 0 and must not be negative. The JSON
 * constructor reads url, width and height, and throws when url is missing.
 */
public final class WebImage {
    private final Uri url;
    private final int width;
    private final int height;

    public WebImage(Uri url, int width, int height) {
        if (url == null) {
            throw new IllegalArgumentException("url cannot be null");
        }
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height must not be negative");
        }
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public WebImage(Uri url) {
        this(url, 0, 0);
    }

    public WebImage(JSONObject json) throws IllegalArgumentException {
        this(parseUrl(json), json.optInt("width", 0), json.optInt("height", 0));
    }

    private static Uri parseUrl(JSONObject json) {
        String url = json.optString("url", null);
        return url == null ? null : Uri.parse(url);
    }

    public Uri getUrl() {
        return url;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("url", url.toString());
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            // not reached: keys and values are valid
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WebImage)) {
            return false;
        }
        WebImage other = (WebImage) o;
        return url.equals(other.url) && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, width, height);
    }
}
