/*
 * Robolectric supplies the Context that build and getDefault take, and the org.json implementation
 * the reports use.
 */
package push.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Client-report config: set values win, unset ones keep the defaults; reports become JSON. */
@RunWith(RobolectricTestRunner.class)
public class PushConfigTest {

    @Test
    public void builderOverridesOnlyWhatIsSet() {
        Context ctx = RuntimeEnvironment.getApplication();
        PushConfig config = PushConfig.builder().setEncrypted(true).setMaxSize(10).setEnabled(false).build(ctx);
        assertTrue(config.isEncrypted());
        assertFalse(config.isEnabled());
        assertEquals(10, config.getMaxSize());
        // The builder was never given expiration or debug, so these values, 86400 and false, are
        // defaults.
        assertEquals(86400, config.getExpiration());
        assertFalse(config.isDebug());

        PushConfig defaults = PushConfig.getDefault(ctx);
        assertTrue(defaults.isEnabled());
        assertFalse(defaults.isEncrypted());
        // 1048576 is 1024 * 1024.
        assertEquals(1048576, defaults.getMaxSize());
    }

    @Test
    public void reportsBecomeJson() throws Exception {
        LogReport log = new LogReport();
        // A null message must still produce a JSON object.
        log.message = null;
        assertNotNull(log.toJson());
        // Parsing the string back with JSONObject shows it is well-formed JSON.
        assertNotNull(new org.json.JSONObject(MetricReport.create().toJsonString()));
    }
}
