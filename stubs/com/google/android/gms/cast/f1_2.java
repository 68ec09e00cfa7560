// Stand-in for the Cast SDK: tells the client's listener that the application disconnected.
package com.google.android.gms.cast;

final class f1_2 implements Runnable {
    private final h1_2 owner;
    private final int reason;

    f1_2(h1_2 owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        i1_2.X(owner.a).onApplicationDisconnected(reason);
    }
}
