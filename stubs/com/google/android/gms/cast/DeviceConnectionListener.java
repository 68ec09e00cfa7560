// Stand-in for the Cast API connection listener of the device client.
package com.google.android.gms.cast;

public interface DeviceConnectionListener {
    void onDisconnected(int reason);
}
