// Stand-in for the Cast SDK's client of one device: connected to the local cast service of that device.
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.e_2.d_2;

public final class o0_2 extends p0_2 {
    private final i_2 service;

    public o0_2(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, CastDevice device,
            long flags, d_2 listener, Bundle extras, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        this.service = new i_2();
    }

    @Override
    public Object A() {
        return service;
    }
}
