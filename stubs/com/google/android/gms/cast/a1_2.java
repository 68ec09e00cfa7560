// Stand-in for the Cast SDK: hands a device status to the client on its handler.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.e_2;

final class a1_2 implements Runnable {
    private final CastDeviceControllerListener owner;
    private final e_2 status;

    a1_2(CastDeviceControllerListener owner, e_2 status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.onDeviceStatus(owner.client, status);
    }
}
