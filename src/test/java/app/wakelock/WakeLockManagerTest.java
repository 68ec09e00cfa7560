/*
 * Checks WakeLockManager's acquire and release counting on top of a Robolectric wake lock. With
 * reference counting each acquire needs its own release, without it one release frees the lock,
 * and timed acquires free it by themselves. The constructor creates the lock, so getLatestWakeLock
 * called right after it returns the lock the manager wraps.
 */
package app.wakelock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class WakeLockManagerTest {
    // The power service's name is hidden (empty at run time), so the context serves it under "".
    private static Context powerUnderHiddenName() {
        Application app = RuntimeEnvironment.getApplication();
        return new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Every other service name goes to the real application context unchanged.
                return name.isEmpty() ? app.getSystemService(Context.POWER_SERVICE) : super.getSystemService(name);
            }
        };
    }

    @Test
    public void referenceCountedAcquireAndRelease() {
        WakeLockManager manager = new WakeLockManager(powerUnderHiddenName(), PowerManager.PARTIAL_WAKE_LOCK, "sync");
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();

        manager.acquire(60000L);
        manager.acquire(60000L);
        assertTrue(lock.isHeld());
        // After one of two releases the count is still one, so both the manager and the platform
        // lock stay held.
        manager.release();
        assertTrue(manager.isHeld());
        assertTrue(lock.isHeld());
        manager.release();
        assertFalse(manager.isHeld());
        assertFalse(lock.isHeld());
    }

    @Test
    public void notReferenceCountedReleasesAtOnce() {
        WakeLockManager manager = new WakeLockManager(powerUnderHiddenName(), PowerManager.PARTIAL_WAKE_LOCK, "once");
        // Turns counting off, so the two acquires below need only one release.
        manager.setReferenceCounted(false);
        manager.acquire(60000L);
        manager.acquire(60000L);
        manager.release();
        assertFalse(manager.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void timeoutReleasesTheLock() throws InterruptedException {
        WakeLockManager manager = new WakeLockManager(powerUnderHiddenName(), PowerManager.PARTIAL_WAKE_LOCK, "short");
        // Two 50 ms acquires; the loop below polls for up to five seconds while the timeouts end
        // the hold.
        manager.acquire(50L);
        manager.acquire(50L);
        long deadline = System.currentTimeMillis() + 5000L;
        while (manager.isHeld() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10L);
        }
        assertFalse(manager.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
