// Stand-in for the Cast SDK's client of one device: connected to the local cast service of that device.
package com.google.android.gms.cast.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.Cast.Listener;

public final class LocalCastServiceClient extends CastServiceClient {
    private final CastDeviceService service;

    public LocalCastServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, CastDevice device,
            long flags, Listener listener, Bundle extras, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        this.service = new CastDeviceService();
    }

    @Override
    public Object getService() {
        return service;
    }
}
