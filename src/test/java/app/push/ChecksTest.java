/*
 * Checks three push helpers against the Robolectric environment: ComponentChecker's package
 * manager lookups, DeviceSettings' cached global setting, and ItemStore's alias and tag sets.
 * Services and settings are registered through shadows or Settings.Global before the helper reads
 * them. Both stores are shared instances obtained from getInstance.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Component checks, the device setting and the persisted item sets. */
@RunWith(RobolectricTestRunner.class)
public class ChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceIsFoundByPackageAndAction() throws Exception {
        ComponentName cn = new ComponentName("other.push", "other.push.Service");
        // Registers a service of another package and gives it a single intent filter, so only
        // push.ACTION should match.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForService(cn, new IntentFilter("push.ACTION"));
        assertTrue(ComponentChecker.hasServiceForIntent(app, "other.push", "push.ACTION"));
        // Same package but another action: no match.
        assertFalse(ComponentChecker.hasServiceForIntent(app, "other.push", "push.OTHER"));
        // A package that is not installed has no exported service.
        assertFalse(ComponentChecker.hasExportedService(app, "not.installed"));
    }

    @Test
    public void settingValueIsReadOnceAndKept() {
        Settings.Global.putInt(app.getContentResolver(), "", 3);
        DeviceSettings settings = DeviceSettings.getInstance(app);
        assertEquals(3, settings.getSettingValue());
        Settings.Global.putInt(app.getContentResolver(), "", 5);
        // The second write is not seen, because the instance read the value once and kept it.
        assertEquals(3, settings.getSettingValue());
    }

    @Test
    public void itemsAreAddedOnceAndRemoved() {
        ItemStore store = ItemStore.getInstance(app);
        store.addAlias("alias1");
        // Adding the same alias twice keeps a single entry, since one remove clears it.
        store.addAlias("alias1");
        store.addTag("tag1");
        assertTrue(store.containsAlias("alias1"));
        // Aliases and tags are separate sets, so an alias does not count as a tag.
        assertFalse(store.containsTag("alias1"));
        store.removeAlias("alias1");
        assertFalse(store.containsAlias("alias1"));
        assertTrue(store.containsTag("tag1"));
    }
}
