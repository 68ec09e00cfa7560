// Stand-in for the Cast SDK: hands a device status to the client on its handler.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.DeviceStatus;

final class DeviceStatusRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final DeviceStatus status;

    DeviceStatusRunnable(CastDeviceControllerListener owner, DeviceStatus status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.onDeviceStatus(owner.client, status);
    }
}
