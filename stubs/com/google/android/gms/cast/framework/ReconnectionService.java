// Stand-in for the Cast framework ReconnectionService: kept running during a session so it can be resumed;
// there is no device to reconnect to here, so it only stays alive until stopped.
package com.google.android.gms.cast.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ReconnectionService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
