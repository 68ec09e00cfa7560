/*
 * Checks under Robolectric that starting the app from the manifest creates MainApplication and
 * wires up the global holders. AppContext must wrap that application, AppGlobals must expose the
 * same AppContext and a main handler, and the crash handler must be installed as the default
 * uncaught exception handler.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import base.AppGlobals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void androidCreatesTheApplicationFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getInstance().getContext());
        assertSame(AppContext.getInstance(), AppGlobals.getApplicationHolder());
        assertNotNull(AppGlobals.mainHandler);
        assertSame(app.util4.CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
