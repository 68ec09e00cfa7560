// Stand-in for the Cast API device client interface.
package com.google.android.gms.cast;

import app.tasks.Task;

public interface CastDeviceClient {
    /** Volume. */
    double getVolume();

    /** Adds a connection listener. */
    void addConnectionListener(DeviceConnectionListener listener);

    /** Disconnects. */
    Task disconnect();

    /** Sends a message on a namespace. */
    Task sendMessage(String namespace, String message);

    /** Listens to a namespace. */
    Task setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback);

    /** Connects. */
    Task connect();

    /** Stops listening to a namespace. */
    Task removeMessageReceivedCallbacks(String namespace);

    /** Connected. */
    boolean isConnected();

    /** Muted. */
    boolean isMute();
}
