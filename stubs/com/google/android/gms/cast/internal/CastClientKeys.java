// Stand-in for the Cast SDK's client keys.
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.Api;

public final class CastClientKeys {
    /** Cast device client. */
    public static final Api.ClientKey b = new Api.ClientKey();
    /** Remote display client. */
    public static final Api.ClientKey d = new Api.ClientKey();

    private CastClientKeys() {
    }
}
