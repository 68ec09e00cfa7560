// Stand-in for the Cast API entry point: the device client and the application calls made through it.
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;

import app.tasks.Task;
import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.CastServiceClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class Cast {
    private Cast() {
    }

    /** The device client for the options. */
    public static CastDeviceClient getClient(Context context, CastOptions options) {
        return new CastDeviceClientImpl(context, options);
    }

    /** Launches an application; the task gives an ApplicationConnectionResult. */
    public static Task launchApplication(CastDeviceClient client, String applicationId, LaunchOptions options) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.launchApplication(applicationId, null, options, (CastServiceClient) c, (TaskCompletionSource) s)).setMethodKey(8406).build());
    }

    /** Joins the running application; the task gives an ApplicationConnectionResult. */
    public static Task joinApplication(CastDeviceClient client, String applicationId) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.joinApplication(applicationId, new JoinOptions(), (CastServiceClient) c, (TaskCompletionSource) s)).setMethodKey(8407).build());
    }

    /** Stops the application of the session; the task gives a Status. */
    public static Task stopApplication(CastDeviceClient client, String sessionId) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.stopApplication(sessionId, (CastServiceClient) c, (TaskCompletionSource) s)).setMethodKey(8409).build());
    }

    public static Task setMute(CastDeviceClient client, boolean mute) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.setMute(mute, (CastServiceClient) c, (TaskCompletionSource) s)).setMethodKey(8412).build());
    }

    public static Task setVolume(CastDeviceClient client, double volume) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.setVolume(volume, (CastServiceClient) c, (TaskCompletionSource) s)).setMethodKey(8411).build());
    }

    /** Client options: the device and the listener of its changes. */
    public static final class CastOptions {
        final CastDevice device;
        final Listener listener;
        final Bundle extras;
        final long flags;

        public CastOptions(CastDevice device, Listener listener) {
            this.device = device;
            this.listener = listener;
            this.extras = null;
            this.flags = 0L;
        }
    }

    /** Listener of application and device changes. */
    public abstract static class Listener {
        public void onApplicationStatusChanged() {
        }

        public void onApplicationMetadataChanged(com.google.android.gms.cast.ApplicationMetadata metadata) {
        }

        public void onVolumeChanged() {
        }

        public void onActiveInputStateChanged(int state) {
        }

        public void onStandbyStateChanged(int state) {
        }

        public void onApplicationDisconnected(int reason) {
        }
    }

    /** Receives the messages of a namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice device, String namespace, String message);
    }

    /** The result of launching or joining an application. */
    public interface ApplicationConnectionResult {
        Status getStatus();

        com.google.android.gms.cast.ApplicationMetadata getApplicationMetadata();

        String getApplicationStatus();

        String getSessionId();

        boolean getWasLaunched();
    }
}
