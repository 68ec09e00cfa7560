// Stand-in for the Cast SDK: the device disconnected; the client forgets its state and tells its listeners.
package com.google.android.gms.cast;

final class DeviceDisconnectedRunnable implements Runnable {
    private final CastDeviceControllerListener owner;
    private final int reason;

    DeviceDisconnectedRunnable(CastDeviceControllerListener owner, int reason) {
        this.owner = owner;
        this.reason = reason;
    }

    @Override
    public void run() {
        CastDeviceClientImpl.clearMessageListeners(owner.client);
        CastDeviceClientImpl.resetState(owner.client);
        CastDeviceClientImpl.setConnectionState(owner.client, 1);
        for (Object listener : CastDeviceClientImpl.getConnectionListeners(owner.client).toArray()) {
            ((DeviceConnectionListener) listener).onDisconnected(reason);
        }
    }
}
