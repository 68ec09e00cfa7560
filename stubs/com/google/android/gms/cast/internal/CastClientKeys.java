// Stand-in for the Cast SDK's client keys.
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.Api;

public final class CastClientKeys {
    /** Cast device client. */
    public static final Api.ClientKey CAST_DEVICE_CLIENT = new Api.ClientKey();
    /** Remote display client. */
    public static final Api.ClientKey REMOTE_DISPLAY_CLIENT = new Api.ClientKey();

    private CastClientKeys() {
    }
}
