// Stand-in for the Cast SDK: the stop-remote-display call; the display is released.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.TaskApiCall;

final class StopRemoteDisplayCall implements TaskApiCall.Call {
    private final CastRemoteDisplayClient owner;

    StopRemoteDisplayCall(CastRemoteDisplayClient owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object client, Object source) {
        CastRemoteDisplayClient.releaseVirtualDisplay(owner);
        ((TaskCompletionSource) source).setResult(null);
    }
}
