/*
 * InstantAppChecker must report false for Robolectric's ordinary test application.
 */
package instant;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstantAppCheckerTest {
    @Test
    public void anInstalledAppIsNotAnInstantApp() {
        assertFalse(InstantAppChecker.isInstantApp(RuntimeEnvironment.getApplication()));
    }
}
