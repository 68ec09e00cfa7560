// Stand-in for the Cast SDK: connects by registering the client's listener with the cast service.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.CastDeviceService;
import com.google.android.gms.cast.internal.CastServiceClient;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class RegisterListenerCall implements TaskApiCall.Call {
    private final CastDeviceClientImpl owner;

    RegisterListenerCall(CastDeviceClientImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object client, Object source) {
        ((CastDeviceService) ((CastServiceClient) client).getService()).setListener(owner.controllerListener);
        ((TaskCompletionSource) source).setResult(null);
    }
}
