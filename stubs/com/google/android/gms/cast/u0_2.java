// Stand-in for the Cast SDK: connects by registering the client's listener with the cast service.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.i_2;
import com.google.android.gms.cast.internal.p0_2;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class u0_2 implements TaskApiCall.Call {
    private final CastDeviceClientImpl owner;

    u0_2(CastDeviceClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object client, Object source) {
        ((i_2) ((p0_2) client).A()).k1(owner.controllerListener);
        ((TaskCompletionSource) source).setResult(null);
    }
}
