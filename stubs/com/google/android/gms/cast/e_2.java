// Stand-in for the Cast API entry point: the device client and the application calls made through it.
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;

import app.tasks.Task;
import tasks.TaskCompletionSource;

import com.google.android.gms.cast.internal.p0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;

public final class e_2 {
    private e_2() {
    }

    /** The device client for the options. */
    public static m2_2 a(Context context, c_2 options) {
        return new CastDeviceClientImpl(context, options);
    }

    /** Launches an application; the task gives an a_2 result. */
    public static Task launchApplication(m2_2 client, String applicationId, j1_2 options) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.launchApplication(applicationId, null, options, (p0_2) c, (TaskCompletionSource) s)).setMethodKey(8406).build());
    }

    /** Joins the running application; the task gives an a_2 result. */
    public static Task joinApplication(m2_2 client, String applicationId) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.joinApplication(applicationId, new k(), (p0_2) c, (TaskCompletionSource) s)).setMethodKey(8407).build());
    }

    /** Stops the application of the session; the task gives a Status. */
    public static Task stopApplication(m2_2 client, String sessionId) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.stopApplication(sessionId, (p0_2) c, (TaskCompletionSource) s)).setMethodKey(8409).build());
    }

    public static Task setMute(m2_2 client, boolean mute) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.setMute(mute, (p0_2) c, (TaskCompletionSource) s)).setMethodKey(8412).build());
    }

    public static Task setVolume(m2_2 client, double volume) {
        CastDeviceClientImpl castClient = (CastDeviceClientImpl) client;
        return castClient.doWrite(TaskApiCall.builder().run((c, s) -> castClient.setVolume(volume, (p0_2) c, (TaskCompletionSource) s)).setMethodKey(8411).build());
    }

    /** Client options: the device and the listener of its changes. */
    public static final class c_2 {
        final CastDevice b;
        final d_2 c;
        final Bundle d;
        final long e;

        public c_2(CastDevice device, d_2 listener) {
            this.b = device;
            this.c = listener;
            this.d = null;
            this.e = 0L;
        }
    }

    /** Listener of application and device changes. */
    public abstract static class d_2 {
        public void onApplicationStatusChanged() {
        }

        public void onApplicationMetadataChanged(com.google.android.gms.cast.d_2 metadata) {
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
    public interface e_3 {
        void a(CastDevice device, String namespace, String message);
    }

    /** The result of launching or joining an application. */
    public interface a_2 {
        Status getStatus();

        com.google.android.gms.cast.d_2 getApplicationMetadata();

        String getApplicationStatus();

        String getSessionId();

        boolean getWasLaunched();
    }
}
