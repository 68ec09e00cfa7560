/*
 * Connects bind callbacks back to PushServiceClient. On connection it stores the service
 * Messenger, clears the binding flag and sends queued messages in order. On disconnection it
 * clears both, so the next send rebinds. Locking the owner shares the monitor with sendOrQueue.
 */
package app.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import logging.ClientReportLog;

import java.util.Iterator;

class ServiceConnector implements ServiceConnection {
    final PushServiceClient owner;

    ServiceConnector(PushServiceClient pushServiceClient) {
        this.owner = pushServiceClient;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (this.owner) {
            this.owner.serviceMessenger = new Messenger(iBinder);
            this.owner.binding = false;
            Iterator it = this.owner.pendingMessages.iterator();
            while (it.hasNext()) {
                try {
                    // A failed send is logged and the remaining messages are still tried; failed
                    // ones are lost when the queue is cleared.
                    this.owner.serviceMessenger.send((Message) it.next());
                } catch (RemoteException e) {
                    ClientReportLog.logException(e);
                }
            }
            this.owner.pendingMessages.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.owner) {
            this.owner.serviceMessenger = null;
            this.owner.binding = false;
        }
    }
}
