/* Stand-in for CameraX (an AAR, not served), kept under its R8 name: the CameraX logger. */
package androidx.camera.core;

import android.util.Log;

public final class d1_2 {
    private d1_2() {
    }

    /** Debug log line. */
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
