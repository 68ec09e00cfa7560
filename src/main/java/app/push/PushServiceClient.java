/*
 * Delivers push intents to a service. When initialized, y6_2.f() is false and the API level is 26
 * or higher, the intent is wrapped in a Message (what 17) and sent through a bound Messenger,
 * queued while a bind is pending; otherwise startService is used. The fields serviceMessenger,
 * binding and pendingMessages are shared with ServiceConnector, and both sides lock on this
 * instance while changing them.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import apkmanager.stringen.v1.StringDecoder;

import com.xiaomi.push.e_2;
import com.xiaomi.push.y6_2;

import logging.ClientReportLog;

import java.util.ArrayList;
import java.util.List;

public class PushServiceClient {
    /**
     * Set only in the constructor when the service package's versionCode is at least 104; while
     * false, dispatch always uses startService.
     */
    private boolean initialized = false;
    private static PushServiceClient instance;
    private Context context;
    Messenger serviceMessenger;
    /**
     * Messages waiting for the bind to finish; ServiceConnector sends and clears them on
     * connection.
     */
    List pendingMessages = new ArrayList();
    private Messenger clientMessenger;
    /**
     * True from bindService until either connection callback runs.
     */
    boolean binding = false;
    private ServiceConnector connection;

    private PushServiceClient(Context context) {
        this.context = context.getApplicationContext();
        this.clientMessenger = new Messenger(new ClientHandler(this, Looper.getMainLooper()));
        if (isVersionSupported()) {
            ClientReportLog.info(StringDecoder._se_v1("").intern());
            this.initialized = true;
        }
    }

    private Message createMessage(Intent intent) {
        Message message = Message.obtain();
        message.what = 17;
        message.obj = intent;
        return message;
    }

    /**
     * Lazily creates one shared instance; the Context only matters on the first call.
     */
    public static PushServiceClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushServiceClient(context);
        }
        return instance;
    }

    private synchronized void sendOrQueue(Intent intent) {
        if (this.binding) {
            // While binding, keep at most 50 queued messages, dropping the oldest.
            Message message = createMessage(intent);
            if (this.pendingMessages.size() >= 50) {
                this.pendingMessages.remove(0);
            }
            this.pendingMessages.add(message);
            return;
        }
        // Starting a new bind: any earlier connection is unbound first, and the queue is reset to
        // hold only this message.
        if (this.serviceMessenger == null) {
            if (this.connection != null) {
                this.context.unbindService(this.connection);
            }
            this.connection = new ServiceConnector(this);
            this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            this.binding = true;
            this.pendingMessages.clear();
            this.pendingMessages.add(createMessage(intent));
        } else {
            try {
                this.serviceMessenger.send(createMessage(intent));
            } catch (RemoteException e) {
                // Clearing both fields makes the recursive call take the bind branch, so the retry
                // goes at most one level deep.
                this.serviceMessenger = null;
                this.binding = false;
                sendOrQueue(intent);
            }
        }
    }

    /**
     * Any lookup exception counts as version 0, so missing packages and errors both give false.
     */
    private boolean isVersionSupported() {
        int versionCode;
        if (e_2.f) {
            return false;
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), PackageManager.GET_SERVICES);
            if (packageInfo == null) {
                return false;
            }
            versionCode = packageInfo.versionCode;
            return versionCode >= 104;
        } catch (Exception e) {
        }
        versionCode = 0;
        return versionCode >= 104;
    }

    /**
     * Returns false only if an exception was thrown; true means the intent was handed off, not
     * that the service received it.
     */
    public boolean dispatch(Intent intent) {
        boolean dispatched = true;
        try {
            if (this.initialized && !y6_2.f() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendOrQueue(intent);
            } else {
                this.context.startService(intent);
            }
        } catch (Exception e) {
            dispatched = false;
            ClientReportLog.logException(e);
        }
        return dispatched;
    }
}
