// Stand-in for the Cast SDK's device-controller listener: what the cast service reports to the client.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;

public interface ICastDeviceControllerListener {
    /** Connected to an application. */
    void B0(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched);

    /** Launching or joining failed. */
    void K(int statusCode);

    /** Application stop result. */
    void j(int statusCode);

    /** Application stop result. */
    void l(int statusCode);

    /** The application disconnected. */
    void k(int reason);

    /** Disconnected from the device. */
    void N0(int reason);

    /** Reconnected to the device. */
    void S(int statusCode);

    /** Connection state. */
    void s(int state);

    /** Application status. */
    void E0(ApplicationStatus status);

    /** Device status. */
    void P0(DeviceStatus status);

    /** A text message from the application. */
    void w0(String namespace, String message);

    /** A binary message from the application. */
    void T0(String namespace, byte[] message);

    /** A message was sent. */
    void I0(String namespace, long requestId);

    /** A message failed. */
    void A(String namespace, long requestId, int statusCode);

    /** Volume report of another sender. */
    void U(String namespace, double volume, boolean muted);
}
