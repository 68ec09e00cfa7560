// Stand-in for the Cast SDK: the device disconnected; the client forgets its state and tells its listeners.
package com.google.android.gms.cast;

final class g1 implements Runnable {
    private final h1_2 owner;
    private final int reason;

    g1(h1_2 owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        i1_2.A(owner.a);
        i1_2.g0(owner.a);
        i1_2.N(owner.a, 1);
        for (Object listener : i1_2.b0(owner.a).toArray()) {
            ((l2_2) listener).onDisconnected(reason);
        }
    }
}
