// Stand-in for the Cast SDK's remote display service: owns the remote display client and stops it.
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.lang.ref.WeakReference;

public class CastRemoteDisplayLocalService extends Service {
    private static final String TAG = "CastRemoteDisplay";

    private final WeakReference<Object> callbacks = new WeakReference<>(this);
    CastRemoteDisplayClient client;

    /** Stops the remote display; RemoteDisplayStoppedListener clears the client when done. */
    public void stopRemoteDisplay() {
        if (client == null) {
            client = new CastRemoteDisplayClient(this);
        }
        client.stopRemoteDisplay().addOnCompleteListener(new RemoteDisplayStoppedListener(this));
    }

    static void f(CastRemoteDisplayLocalService service, String message) {
        Log.d(TAG, message);
    }

    static WeakReference<Object> d(CastRemoteDisplayLocalService service) {
        return service.callbacks;
    }

    static void e(CastRemoteDisplayLocalService service, CastRemoteDisplayClient client) {
        service.client = client;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
