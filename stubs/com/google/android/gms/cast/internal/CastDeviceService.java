// Stand-in for the Play-services cast service and the device behind it. The device runs one receiver
// application at a time, which echoes every message sent on a namespace the sender listens to; it keeps its
// volume and mute state, and reports everything to the registered listener later, on the main thread.
package com.google.android.gms.cast.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.LaunchOptions;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public final class CastDeviceService {
    static final int STATUS_APPLICATION_NOT_RUNNING = 2005;
    static final int STATUS_INVALID_REQUEST = 2001;

    private final Set<String> namespaces = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ICastDeviceControllerListener listener;
    private ApplicationMetadata application;
    private String sessionId;
    private double volume = 0.5;
    private boolean muted;

    CastDeviceService() {
    }

    private void report(Consumer<ICastDeviceControllerListener> event) {
        ICastDeviceControllerListener target = listener;
        if (target != null) {
            handler.post(() -> event.accept(target));
        }
    }

    /** Registers the listener and connects; null unregisters it. */
    public void setListener(ICastDeviceControllerListener listener) {
        this.listener = listener;
        if (listener != null) {
            report(l -> l.onConnectionStateChanged(2));
            DeviceStatus status = status();
            report(l -> l.onDeviceStatusChanged(status));
        }
    }

    /** Disconnects from the device. */
    public void disconnect() {
        namespaces.clear();
        if (listener != null) {
            report(l -> l.onDisconnected(0));
        }
    }

    private DeviceStatus status() {
        return new DeviceStatus(volume, muted, -1, -1, application, null);
    }

    /** Launches an application. */
    public void launchApplication(String applicationId, String sessionId, LaunchOptions options) {
        if (TextUtils.isEmpty(applicationId)) {
            report(l -> l.onApplicationConnectionFailure(STATUS_INVALID_REQUEST));
            return;
        }
        boolean running = application != null && applicationId.equals(application.getApplicationId());
        if (running && (options == null || !options.getRelaunchIfRunning())) {
            ApplicationMetadata app = application;
            String session = this.sessionId;
            report(l -> l.onApplicationConnectionSuccess(app, null, session, false));
            return;
        }
        application = new ApplicationMetadata(applicationId, applicationId);
        this.sessionId = sessionId != null ? sessionId : UUID.randomUUID().toString();
        namespaces.clear();
        ApplicationMetadata app = application;
        String session = this.sessionId;
        report(l -> l.onApplicationConnectionSuccess(app, null, session, true));
    }

    /** Joins the running application, if it is the one asked for. */
    public void joinApplication(String applicationId, com.google.android.gms.cast.JoinOptions options) {
        if (application == null || (applicationId != null && !applicationId.equals(application.getApplicationId()))) {
            report(l -> l.onApplicationConnectionFailure(STATUS_APPLICATION_NOT_RUNNING));
            return;
        }
        ApplicationMetadata app = application;
        String session = this.sessionId;
        report(l -> l.onApplicationConnectionSuccess(app, null, session, false));
    }

    /** Stops the application of the session. */
    public void stopApplication(String sessionId) {
        if (application == null || (sessionId != null && !sessionId.equals(this.sessionId))) {
            report(l -> l.onStopApplicationFailure(STATUS_APPLICATION_NOT_RUNNING));
            return;
        }
        application = null;
        this.sessionId = null;
        namespaces.clear();
        report(l -> l.onApplicationDisconnected(0));
    }

    /** Sends a message to the application, which echoes it back. */
    public void sendMessage(String namespace, String message, long requestId) {
        if (application == null) {
            report(l -> l.onSendMessageFailure(namespace, requestId, STATUS_APPLICATION_NOT_RUNNING));
            return;
        }
        report(l -> l.onSendMessageSuccess(namespace, requestId));
        if (namespaces.contains(namespace)) {
            report(l -> l.onMessageReceived(namespace, message));
        }
    }

    /** Listens to a namespace. */
    public void registerNamespace(String namespace) {
        namespaces.add(namespace);
    }

    /** Stops listening to a namespace. */
    public void unregisterNamespace(String namespace) {
        namespaces.remove(namespace);
    }

    /** Mutes or unmutes. */
    public void setMute(boolean mute, double currentVolume, boolean currentlyMuted) {
        muted = mute;
        DeviceStatus status = status();
        report(l -> l.onDeviceStatusChanged(status));
    }

    /** Sets the volume. */
    public void setVolume(double level, double currentVolume, boolean currentlyMuted) {
        if (Double.isInfinite(level) || Double.isNaN(level)) {
            throw new IllegalArgumentException("Volume cannot be " + level);
        }
        volume = Math.max(0.0, Math.min(1.0, level));
        DeviceStatus status = status();
        report(l -> l.onDeviceStatusChanged(status));
    }
}
