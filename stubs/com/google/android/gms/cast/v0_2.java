// Stand-in for the Cast SDK: unregisters the client's listener from the cast service.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.i_2;
import com.google.android.gms.cast.internal.p0_2;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class v0_2 {
    static final TaskApiCall.Call a = (client, source) -> {
        ((i_2) ((p0_2) client).A()).k1(null);
        ((TaskCompletionSource) source).setResult(Boolean.TRUE);
    };

    private v0_2() {
    }
}
