/*
 * Robolectric tests for DateJsonUtils: writing WebImage lists to JSON and reading them back, and
 * formatting and parsing dates, where null or malformed input must give null.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.gms.common.images.WebImage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateJsonUtilsTest {
    @Test
    public void imagesToJsonAndBackSkippingInvalidOnes() throws Exception {
        // One image carries a size of 10 by 20 and the other only a URI, so both shapes are
        // round-tripped.
        List<WebImage> images = List.of(new WebImage(Uri.parse("http://h/a.png"), 10, 20), new WebImage(Uri.parse("http://h/b.png")));
        JSONArray json = DateJsonUtils.toJsonArray(images);
        // An object with a width but no url is appended. fillFromJson must skip it.
        json.put(new JSONObject("{\"width\":5}"));

        // The target list starts with a stale entry. Equality after filling shows that the list is
        // replaced rather than appended to.
        List<WebImage> parsed = new ArrayList<>(List.of(new WebImage(Uri.parse("http://old"))));
        DateJsonUtils.fillFromJson(parsed, json);
        assertEquals(images, parsed);
    }

    @Test
    public void malformedDatesGiveNull() {
        assertNull(DateJsonUtils.formatDate(null));
        assertNull(DateJsonUtils.parseDate(""));
        // A year alone, a wrong separator where the "T" belongs, and a time without seconds must
        // each parse to null.
        assertNull(DateJsonUtils.parseDate("2024"));
        assertNull(DateJsonUtils.parseDate("20240102X010203"));
        assertNull(DateJsonUtils.parseDate("20240102T0102"));
    }
}
