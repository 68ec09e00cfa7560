// Stand-in for the Cast SDK: the device disconnected; the client forgets its state and tells its listeners.
package com.google.android.gms.cast;

final class g1 implements Runnable {
    private final CastDeviceControllerListener owner;
    private final int reason;

    g1(CastDeviceControllerListener owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.clearMessageListeners(owner.client);
        CastDeviceClientImpl.resetState(owner.client);
        CastDeviceClientImpl.setConnectionState(owner.client, 1);
        for (Object listener : CastDeviceClientImpl.getConnectionListeners(owner.client).toArray()) {
            ((l2_2) listener).onDisconnected(reason);
        }
    }
}
