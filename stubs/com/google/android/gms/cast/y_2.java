// Stand-in for the Cast SDK: builds the remote display client; the display is local, so it holds nothing.
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

final class y_2 extends a_2.a_3 {
    @Override
    public a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failureListener) {
        return new a_2.f_2() {
        };
    }
}
