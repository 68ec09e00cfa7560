// Stand-in for the Cast framework's string resources, pointing at the app's own.
package com.google.android.gms.cast.framework;

public final class R {
    private R() {
    }

    public static final class string {
        /** "Casting to %s". */
        public static final int cast_casting_to_device = app.R.string.cast_casting_to_device;
        /** Notification channel name. */
        public static final int cast_notification_channel = app.R.string.cast_notification_channel;

        private string() {
        }
    }
}
