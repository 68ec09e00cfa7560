// Stand-in for the Cast SDK's client: gives the cast service it is connected to.
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.Api;

public abstract class CastServiceClient implements Api.Client {
    /** The cast service. */
    public abstract Object getService();
}
