// Stand-in for the Cast SDK: tells the client's listener that the application disconnected.
package com.google.android.gms.cast;

final class ApplicationDisconnectedRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final int reason;

    ApplicationDisconnectedRunnable(CastDeviceControllerListener owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.getListener(owner.client).onApplicationDisconnected(reason);
    }
}
