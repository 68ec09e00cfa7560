// Stand-in for the Cast SDK: unregisters the client's listener from the cast service.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.CastDeviceService;
import com.google.android.gms.cast.internal.CastServiceClient;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class UnregisterListenerCall {
    static final TaskApiCall.Call CALL = (client, source) -> {
        ((CastDeviceService) ((CastServiceClient) client).getService()).setListener(null);
        ((TaskCompletionSource) source).setResult(Boolean.TRUE);
    };

    private UnregisterListenerCall() {
    }
}
