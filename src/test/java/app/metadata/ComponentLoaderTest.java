/*
 * Checks that ComponentLoader turns application meta-data entries into component instances. Each
 * test replaces the app's meta-data through Robolectric's package manager. It then calls
 * loadComponents and checks either the instances returned or the exception raised for a bad class
 * name.
 */
package app.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.module.GlideModule;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentLoaderTest {

    /**
     * The only class named in the meta-data that implements GlideModule; loadComponents must
     * return an instance of it.
     */
    public static class SampleComponent implements GlideModule {
    }

    /** Meta-data of the app; the marker value is a hidden string, empty at run time. */
    private static Application appWithMetaData(String name, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString(name, (String) value);
        metaData.putString("other.setting", "on");
        // Replaces the whole meta-data bundle of the installed package, so each test sees only its
        // own two entries.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        return app;
    }

    @Test
    public void loadsComponentsNamedInManifestMetaData() {
        Application app = appWithMetaData(SampleComponent.class.getName(), "");
        List components = new ComponentLoader(app).loadComponents();
        // Only one result, although there are two entries: other.setting, with the value on, is
        // not loaded, since as a class name it would fail like no.such.Module.
        assertEquals(1, components.size());
        assertTrue(components.get(0) instanceof SampleComponent);
    }

    @Test(expected = RuntimeException.class)
    public void classThatIsNoComponentFails() {
        // String exists but is not a GlideModule, which must fail with a RuntimeException.
        new ComponentLoader(appWithMetaData(String.class.getName(), "")).loadComponents();
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownClassFails() {
        new ComponentLoader(appWithMetaData("no.such.Module", "")).loadComponents();
    }
}
