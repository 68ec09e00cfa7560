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

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PushServiceClient {
    private boolean initialized = false;
    private static PushServiceClient instance;
    private Context context;
    Messenger serviceMessenger;
    List pendingMessages = new ArrayList();
    private Messenger clientMessenger;
    boolean binding = false;
    private ServiceConnector connection;

    private PushServiceClient(Context context2) {
        this.context = context2.getApplicationContext();
        this.clientMessenger = new Messenger(new ClientHandler(this, Looper.getMainLooper()));
        if (isVersionSupported()) {
            Logger2.info(StringDecoder._se_v1("").intern());
            this.initialized = true;
        }
    }

    private Message createMessage(Intent intent) {
        Message obtain = Message.obtain();
        obtain.what = 17;
        obtain.obj = intent;
        return obtain;
    }

    public static PushServiceClient getInstance(Context context2) {
        if (instance == null) {
            instance = new PushServiceClient(context2);
        }
        return instance;
    }

    private synchronized void sendOrQueue(Intent intent) {
        if (this.binding) {
            // While binding, keep at most 50 queued messages, dropping the oldest.
            Message createMessage = createMessage(intent);
            if (this.pendingMessages.size() >= 50) {
                this.pendingMessages.remove(0);
            }
            this.pendingMessages.add(createMessage);
            return;
        }
        if (this.serviceMessenger == null) {
            if (this.connection != null) {
                this.context.unbindService(this.connection);
            }
            this.connection = new ServiceConnector(this);
            this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            this.binding = true;
            this.pendingMessages.clear();
            Message createMessage2 = createMessage(intent);
            this.pendingMessages.add(createMessage2);
        } else {
            try {
                this.serviceMessenger.send(createMessage(intent));
            } catch (RemoteException e) {
                this.serviceMessenger = null;
                this.binding = false;
                sendOrQueue(intent);
            }
        }
    }

    private boolean isVersionSupported() {
        int i;
        if (e_2.f) {
            return false;
        }
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), PackageManager.GET_SERVICES);
            if (packageInfo == null) {
                return false;
            }
            i = packageInfo.versionCode;
            return i >= 104;
        } catch (Exception e) {
        }
        i = 0;
        return i >= 104;
    }

    public boolean dispatch(Intent intent) {
        boolean z = true;
        try {
            if (this.initialized && !y6_2.f() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sendOrQueue(intent);
            } else {
                this.context.startService(intent);
            }
        } catch (Exception e) {
            z = false;
            Logger2.logException(e);
        }
        return z;
    }
}
