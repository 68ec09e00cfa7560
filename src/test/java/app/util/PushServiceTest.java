/*
 * Checks push-service helpers against packages and content that PushFixture and Robolectric set
 * up. The helpers pick the newest installed provider, read a feature flag from a content query and
 * rate-limit repeated requests. Preference stores and the RSA key codec are checked too.
 * StoreManager is reached through a static instance, which one test resets by reflection so that
 * it binds to that test's application.
 */
package app.util;

import static app.task.PushFixture.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.Task;
import app.packet.BaseRequest;
import app.task.PushFixture;

import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void bestProviderIsTheNewestSupportedOne() {
        // With nothing installed there is no provider to pick.
        assertNull(ProviderChecker.findBestProvider(app()));
        PushFixture.installPushService("push.old", 1000);
        Task only = ProviderChecker.findBestProvider(app());
        assertEquals("push.old", only.getName());
        assertTrue(only.isRunning()); // older than the client needs
        // Installed out of version order: the pick goes by version, 1400 beating 1300 and 1000,
        // not by install order.
        PushFixture.installPushService("push.new", 1400);
        PushFixture.installPushService("push.mid", 1300);
        Task best = ProviderChecker.findBestProvider(app());
        assertEquals("push.new", best.getName());
        assertFalse(best.isRunning());
        assertTrue(ProviderChecker.hasIdentifierReceiver(app(), "push.new"));
        // The long metadata read back is the version number the fixture installed, 1400.
        assertEquals(1400L, PushSetupVerifier.parseLongMetaData(app(), "push.new"));
    }

    @Test
    public void featureFlagIsBitZeroOfTheProviderAnswer() {
        // The cursor holds one row and one column; 3 has bit zero set and 2 does not, so only 3
        // reports the feature as enabled.
        for (int value : new int[] {3, 2}) {
            RoboCursor cursor = new RoboCursor();
            cursor.setColumnNames(List.of(""));
            cursor.setResults(new Object[][] {{value}});
            shadowOf(app().getContentResolver()).setCursor(cursor);
            assertEquals(value == 3, PushSetupVerifier.isFeatureEnabled(app()));
        }
    }

    @Test
    public void sameRequestWithinTwoSecondsIsLimited() {
        // Two request kinds from the same package are limited separately.
        BaseRequest tag = new BaseRequest(2002, "app.main") {
        };
        BaseRequest alias = new BaseRequest(2004, "app.main") {
        };
        assertEquals(0, RateLimiter.checkRateLimit(tag));
        // A repeat inside the interval returns a nonzero code, 1002 here, instead of 0.
        assertEquals(1002, RateLimiter.checkRateLimit(tag));
        assertEquals(0, RateLimiter.checkRateLimit(alias));
        // Advancing the main looper's clock by INTERVAL lets the same request through again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RateLimiter.INTERVAL));
        assertEquals(0, RateLimiter.checkRateLimit(tag));
    }

    @Test
    public void storesKeepValues() {
        SharedPrefsStore store = new SharedPrefsStore();
        store.init(app(), "store_test");
        store.putString("a", "1");
        store.putLong("b", 2L);
        store.remove("a");
        assertNull(store.getString("a", null));
        // A second store opened under the same name reads b, so values live in the named
        // preferences, not in the store instance.
        assertEquals(2L, new SharedPrefsStore() {{ init(app(), "store_test"); }}.getLong("b", 0));
        store.clearAll();
        assertEquals(0L, store.getLong("b", 0));
        StoreManager manager = StoreManager.getInstance(app());
        manager.putValue("k", "v");
        assertEquals("v", manager.getValue("k", null));
    }

    @Test
    public void clearedStoreValuesAreGone() throws Exception {
        // A fresh manager on this test's app (each test has its own app).
        java.lang.reflect.Field instance = StoreManager.class.getDeclaredField("instance");
        // Clearing the static field makes the next getInstance build a new manager.
        instance.setAccessible(true);
        instance.set(null, null);
        StoreManager manager = StoreManager.getInstance(app());
        manager.putValue("cleared", "v");
        manager.clear();
        assertNull(manager.getValue("cleared", null));
    }

    @Test
    public void publicKeyRoundTrip() throws Exception {
        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        // The encoded form decodes back to a key equal to the original.
        assertEquals(key, RsaCodec.decodePublicKey(RsaCodec.encodeKey(key)));
        try {
            RsaCodec.decodePublicKey("bm90IGEga2V5");
            throw new AssertionError();
        } catch (Exception expected) {
            // not a key
        }
    }
}
