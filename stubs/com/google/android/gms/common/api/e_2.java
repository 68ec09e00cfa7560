// Stand-in for Play services GoogleApiClient listeners.
package com.google.android.gms.common.api;

public final class e_2 {
    private e_2() {
    }

    /** Connection callbacks. */
    public interface a_2 {
    }

    /** Connection failure listener. */
    public interface b_2 {
    }
}
