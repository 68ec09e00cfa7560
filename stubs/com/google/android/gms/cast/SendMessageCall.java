// Stand-in for the Cast SDK: the send-message call.
package com.google.android.gms.cast;

import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.CastServiceClient;
import com.google.android.gms.common.api.internal.TaskApiCall;

final class SendMessageCall implements TaskApiCall.Call {
    private final CastDeviceClientImpl owner;
    private final String target;
    private final String namespace;
    private final String message;

    SendMessageCall(CastDeviceClientImpl owner, String target, String namespace, String message) {
        this.owner = owner;
        this.target = target;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public void run(Object client, Object source) {
        owner.sendMessage(target, namespace, message, (CastServiceClient) client, (TaskCompletionSource) source);
    }
}
