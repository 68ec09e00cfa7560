// Stand-in for the Cast SDK's device-controller listener: what the cast service reports to the client.
package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.ApplicationMetadata;

public interface ICastDeviceControllerListener {
    /** Connected to an application. */
    void onApplicationConnectionSuccess(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched);

    /** Launching or joining failed. */
    void onApplicationConnectionFailure(int statusCode);

    /** Application stop result. */
    void onStopApplicationResult(int statusCode);

    /** Application stop result. */
    void onStopApplicationFailure(int statusCode);

    /** The application disconnected. */
    void onApplicationDisconnected(int reason);

    /** Disconnected from the device. */
    void onDisconnected(int reason);

    /** Reconnected to the device. */
    void onReconnected(int statusCode);

    /** Connection state. */
    void onConnectionStateChanged(int state);

    /** Application status. */
    void onApplicationStatusChanged(ApplicationStatus status);

    /** Device status. */
    void onDeviceStatusChanged(DeviceStatus status);

    /** A text message from the application. */
    void onMessageReceived(String namespace, String message);

    /** A binary message from the application. */
    void onBinaryMessageReceived(String namespace, byte[] message);

    /** A message was sent. */
    void onSendMessageSuccess(String namespace, long requestId);

    /** A message failed. */
    void onSendMessageFailure(String namespace, long requestId, int statusCode);

    /** Volume report of another sender. */
    void onVolumeChanged(String namespace, double volume, boolean muted);
}
