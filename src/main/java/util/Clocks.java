/*
 * Supplies one shared Clock backed by SystemClock.elapsedRealtime, which counts time since boot,
 * including deep sleep.
 */
package util;

import android.os.SystemClock;

/** The system clock. */
public final class Clocks {
    private static final Clock SYSTEM = SystemClock::elapsedRealtime;

    private Clocks() {
    }

    public static Clock get() {
        return SYSTEM;
    }
}
