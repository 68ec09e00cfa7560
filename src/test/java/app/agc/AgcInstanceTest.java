/*
 * Checks AgcInstance's instance registry under Robolectric. App start already creates a default
 * instance, and a later initialize leaves it in place. initializeWithOptions replaces the default
 * with an instance bound to the given options and application. getInstance returns one cached
 * instance per options or config object.
 */
package app.agc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgcInstanceTest {

    @Test
    public void appStartInitializesAndConfigsGetTheirOwnInstances() {
        AgcInstance started = AgcInstance.getDefaultInstance();
        assertNotNull(started);
        // A second initialize must not replace the instance created at app start.
        AgcInstance.initialize(RuntimeEnvironment.getApplication());
        assertSame(started, AgcInstance.getDefaultInstance());

        Application app = RuntimeEnvironment.getApplication();
        AgcOptions options = new AgcOptions();
        // The new default keeps the very options object passed in, and getInstance with it finds
        // the same instance.
        AgcInstance.initializeWithOptions(app, options);
        AgcInstance first = AgcInstance.getDefaultInstance();
        assertSame(options, first.getOptions());
        assertSame(app, first.getContext());
        assertSame(first, AgcInstance.getInstance(options));

        // A config never registered gets a new instance that still uses the application context,
        // and asking again returns that same instance.
        AgcConfig other = new AgcConfig();
        AgcInstance byConfig = AgcInstance.getInstance(other);
        assertNotSame(first, byConfig);
        assertSame(other, byConfig.getOptions());
        assertSame(app, byConfig.getContext());
        assertSame(byConfig, AgcInstance.getInstance(other));
    }
}
