// Stand-in for Play services GoogleApiClient listeners.
package com.google.android.gms.common.api;

public final class GoogleApiClient {
    private GoogleApiClient() {
    }

    /** Connection callbacks. */
    public interface ConnectionCallbacks {
    }

    /** Connection failure listener. */
    public interface OnConnectionFailedListener {
    }
}
