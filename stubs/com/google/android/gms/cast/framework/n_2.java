// Stand-in for the Cast framework's string resources, pointing at the app's own.
package com.google.android.gms.cast.framework;

public final class n_2 {
    /** "Casting to %s". */
    public static final int b = app.R.string.cast_casting_to_device;
    /** Notification channel name. */
    public static final int D = app.R.string.cast_notification_channel;

    private n_2() {
    }
}
