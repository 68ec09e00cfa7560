// Stand-in for the Cast SDK: hands an application status to the client on its handler.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.c_2;

final class b1_2 implements Runnable {
    private final CastDeviceControllerListener owner;
    private final c_2 status;

    b1_2(CastDeviceControllerListener owner, c_2 status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.onApplicationStatus(owner.client, status);
    }
}
