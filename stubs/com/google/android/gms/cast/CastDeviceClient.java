// Stand-in for the Cast API device client interface.
package com.google.android.gms.cast;

import app.tasks.Task;

public interface CastDeviceClient {
    /** Volume. */
    double a();

    /** Adds a connection listener. */
    void b(DeviceConnectionListener listener);

    /** Disconnects. */
    Task c();

    /** Sends a message on a namespace. */
    Task e(String namespace, String message);

    /** Listens to a namespace. */
    Task f(String namespace, Cast.MessageReceivedCallback callback);

    /** Connects. */
    Task g();

    /** Stops listening to a namespace. */
    Task h(String namespace);

    /** Connected. */
    boolean i();

    /** Muted. */
    boolean j();
}
