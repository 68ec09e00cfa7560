// Stand-in for the Cast SDK: after a reconnection the next statuses are reported even if unchanged.
package com.google.android.gms.cast;

final class ReconnectedRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final int statusCode;

    ReconnectedRunnable(CastDeviceControllerListener owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.forceApplicationStatusReport(owner.client, true);
        CastDeviceClientImpl.forceDeviceStatusReport(owner.client, true);
    }
}
