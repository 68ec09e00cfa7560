/*
 * Checks how ConfigSync writes cloud config into the shared ConfigStore. applyUpdates stores a
 * group's items only when the update's number is newer than the one already held, then runs the
 * store's listeners. applyConfig sets or deletes single items. Each test reads the values back by
 * id, passing a default for absent ones.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.push.hs;
import com.xiaomi.push.hv;
import com.xiaomi.push.hx;
import com.xiaomi.push.ij;
import com.xiaomi.push.ik;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cloud config: versioned groups and single items into ConfigStore, then its listeners. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {

    @Test
    public void updatesOfANewerVersionAreStoredAndListenersRun() {
        ConfigStore store = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger runs = new AtomicInteger();
        store.addListener(new ConfigStore.Listener(1, "a") {
            @Override
            protected void execute() {
                runs.incrementAndGet();
            }
        });
        // same key: kept once
        store.addListener(new ConfigStore.Listener(1, "b") {
            @Override
            protected void execute() {
                runs.addAndGet(100);
            }
        });

        ConfigSync.applyUpdates(store, new ik(Collections.singletonList(new hv(hs.b, 2, Arrays.asList(
                new hx(101, 1, 7, false),
                new hx(102, 2, 9L, false),
                new hx(103, 3, "on", false),
                new hx(104, 4, true, false))))));

        // The int, string and boolean items come back by id; the long item 102 is stored but not
        // read here.
        assertEquals(7, store.getInt(101, 0));
        assertEquals("on", store.getString(103, null));
        assertTrue(store.getBoolean(104, false));
        // The switch for this group now returns 2, the number given with the update.
        assertEquals(2, ConfigSync.getSwitch(store, hs.b));
        // The count is 1 rather than 101: the second listener, with the same key as the first, was
        // not kept, and the first ran once.
        assertEquals(1, runs.get());

        // the same or an older version is skipped
        ConfigSync.applyUpdates(store, new ik(Collections.singletonList(
                new hv(hs.b, 2, Collections.singletonList(new hx(101, 1, 8, false))))));
        // The value is still 7: the update carrying 8 has the same number, 2, and is skipped.
        assertEquals(7, store.getInt(101, 0));
        // ConfigStore is a shared instance, so its listeners are cleared for other tests; this
        // line is skipped if an assertion fails.
        store.clearListeners();
    }

    @Test
    public void groupADefaultsToVersionOne() {
        ConfigStore store = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        ConfigSync.applyUpdates(store, new ik(Collections.singletonList(
                new hv(hs.a, 1, Collections.singletonList(new hx(201, 1, 5, false))))));
        // An update numbered 1 for this group is not applied, so the default -1 comes back.
        assertEquals(-1, store.getInt(201, -1));
        ConfigSync.applyUpdates(store, new ik(Collections.singletonList(
                new hv(hs.a, 3, Collections.singletonList(new hx(201, 1, 5, false))))));
        // Numbered 3, the same item is newer and is applied.
        assertEquals(5, store.getInt(201, -1));
    }

    @Test
    public void singleItemsAreSetAndDeletedByTheirFlag() {
        ConfigStore store = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
        // Items 301 and 302 are set, each with the last argument false.
        ConfigSync.applyConfig(store, new ij(Arrays.asList(new hx(301, 3, "x", false), new hx(302, 4, true, false))));
        assertEquals("x", store.getString(301, null));
        ConfigSync.applyConfig(store, new ij(Collections.singletonList(new hx(301, 3, "x", true))));
        // The same item with the last argument true deletes it, so the default comes back.
        assertEquals("gone", store.getString(301, "gone"));
        // Item 302 is not in the second config and keeps its value.
        assertTrue(store.getBoolean(302, false));
        // Item 303 was never set, so the default false is returned.
        assertFalse(store.getBoolean(303, false));
    }
}
