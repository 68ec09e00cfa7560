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
        CastDeviceClientImpl.A(owner.a);
        CastDeviceClientImpl.g0(owner.a);
        CastDeviceClientImpl.N(owner.a, 1);
        for (Object listener : CastDeviceClientImpl.b0(owner.a).toArray()) {
            ((l2_2) listener).onDisconnected(reason);
        }
    }
}
