/*
 * Checks deep JSON equality and a few package and string helpers against the Robolectric
 * application.
 */
package app.util5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesHelpersTest {
    @Test
    public void jsonEqualityIsDeepAndIgnoresKeyOrder() throws Exception {
        JSONObject a = new JSONObject("{\"x\":1,\"list\":[{\"k\":\"v\"},2],\"n\":null}");
        JSONObject b = new JSONObject("{\"n\":null,\"list\":[{\"k\":\"v\"},2],\"x\":1}");
        // The same keys and values in another order compare equal, nested objects and arrays
        // included.
        assertTrue(JsonUtils.jsonEquals(a, b));
        // Two nulls are equal; one null against an object is not.
        assertTrue(JsonUtils.jsonEquals(null, null));
        assertFalse(JsonUtils.jsonEquals(a, null));
        // A single changed value deep inside a nested array element makes the objects differ.
        assertFalse(JsonUtils.jsonEquals(a, new JSONObject("{\"x\":1,\"list\":[{\"k\":\"w\"},2],\"n\":null}")));
        // Arrays compare by position, so reordered or longer arrays differ.
        assertFalse(JsonUtils.jsonEquals(new JSONArray("[1,2]"), new JSONArray("[2,1]")));
        assertFalse(JsonUtils.jsonEquals(new JSONArray("[1]"), new JSONArray("[1,1]")));
    }

    @Test
    public void packageLookupsAndProcessName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(WorkSourceCompat.createWorkSource(app, app.getPackageName()));
        // A package that the package manager does not know gives no work source.
        assertNull(WorkSourceCompat.createWorkSource(app, "no.such.package"));
        // The default Robolectric device reports false for this feature.
        assertFalse(DeviceFeatures.hasPrimaryFeature(app));
        assertNotNull(ProcessUtils.getProcessName());
        // Whitespace-only text counts as blank; text with any non-space character does not.
        assertTrue(StringUtils.isNullOrBlank(" \t"));
        assertFalse(StringUtils.isNullOrBlank(" a "));
    }
}
