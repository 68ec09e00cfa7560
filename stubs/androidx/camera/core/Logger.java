/* Stand-in for CameraX (an AAR, not served): Logger, the CameraX logger. */
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    /** Debug log line. */
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
