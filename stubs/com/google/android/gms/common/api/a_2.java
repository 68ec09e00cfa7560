// Stand-in for Play services Api: an API's name, the builder of its client, and the client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    private final String name;
    private final a_3 builder;
    private final g_2 key;

    public a_2(String name, a_3 builder, g_2 key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    a_3 getBuilder() {
        return builder;
    }

    /** Builds the API's client. */
    public abstract static class a_3 {
        public abstract f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
                Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener);
    }

    /** A connected API client. */
    public interface f_2 {
    }

    /** Identifies an API's client. */
    public static final class g_2 {
    }

    /** Options of an API. */
    public interface d_2 {
        /** No options. */
        d_2 a = new d_2() {
        };
    }
}
