// Stand-in for the Cast SDK: hands a device status to the client on its handler.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.e_2;

final class a1_2 implements Runnable {
    private final h1_2 owner;
    private final e_2 status;

    a1_2(h1_2 owner, e_2 status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        i1_2.z(owner.a, status);
    }
}
