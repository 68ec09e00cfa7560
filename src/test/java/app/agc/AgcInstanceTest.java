package app.agc;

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
    public void initializeGivesDefaultAndPerConfigInstances() {
        Application app = RuntimeEnvironment.getApplication();
        AgcInstance.initialize(app);
        AgcInstance first = AgcInstance.getDefaultInstance();
        assertSame(app, first.getContext());

        AgcConfig other = new AgcConfig();
        AgcInstance byConfig = AgcInstance.getInstance(other);
        assertNotSame(first, byConfig);
        assertSame(other, byConfig.getOptions());
        assertSame(byConfig, AgcInstance.getInstance(other));

        AgcOptions options = new AgcOptions();
        AgcInstance.initializeWithOptions(app, options);
        assertSame(options, AgcInstance.getDefaultInstance().getOptions());
    }
}
