// Stand-in for the Cast SDK: after a reconnection the next statuses are reported even if unchanged.
package com.google.android.gms.cast;

final class d1_2 implements Runnable {
    private final h1_2 owner;
    private final int statusCode;

    d1_2(h1_2 owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        i1_2.e0(owner.a, true);
        i1_2.f0(owner.a, true);
    }
}
