// Stand-in for the Cast SDK: disconnects from the device.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.CastDeviceService;
import com.google.android.gms.cast.internal.CastServiceClient;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class DisconnectCall {
    static final TaskApiCall.Call CALL = (client, source) -> {
        ((CastDeviceService) ((CastServiceClient) client).getService()).disconnect();
        ((TaskCompletionSource) source).setResult(null);
    };

    private DisconnectCall() {
    }
}
