// Stand-in for the Cast SDK: disconnects from the device.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.i_2;
import com.google.android.gms.cast.internal.p0_2;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class q0_2 {
    static final TaskApiCall.Call a = (client, source) -> {
        ((i_2) ((p0_2) client).A()).b1();
        ((TaskCompletionSource) source).setResult(null);
    };

    private q0_2() {
    }
}
