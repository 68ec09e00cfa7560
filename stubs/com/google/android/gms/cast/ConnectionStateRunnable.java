// Stand-in for the Cast SDK: sets the client's connection state on its handler.
package com.google.android.gms.cast;

final class ConnectionStateRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final int state;

    ConnectionStateRunnable(CastDeviceControllerListener owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.setConnectionState(owner.client, state);
    }
}
