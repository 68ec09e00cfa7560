// Stand-in for Play services Api: an API's name, the builder of its client, and the client key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class Api {
    private final String name;
    private final AbstractClientBuilder builder;
    private final ClientKey key;

    public Api(String name, AbstractClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    AbstractClientBuilder getBuilder() {
        return builder;
    }

    /** Builds the API's client. */
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings,
                Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failureListener);
    }

    /** A connected API client. */
    public interface Client {
    }

    /** Identifies an API's client. */
    public static final class ClientKey {
    }

    /** Options of an API. */
    public interface ApiOptions {
        /** No options. */
        ApiOptions NO_OPTIONS = new ApiOptions() {
        };
    }
}
