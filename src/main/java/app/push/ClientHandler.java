/*
 * Receives messages on the given looper for the Messenger that PushServiceClient creates, and
 * passes each one to the base Handler unchanged.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ClientHandler extends Handler {
    final PushServiceClient owner;

    ClientHandler(PushServiceClient pushServiceClient, Looper looper) {
        super(looper);
        this.owner = pushServiceClient;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
