package com.google.android.gms.cast;

// Stand-in for the Cast API connection listener of the device client.
public interface l2_2 {
    void onDisconnected(int reason);
}
