/*
 * Runs on the client's handler after CastDeviceControllerListener.onMessageReceived posts it. The
 * callback is looked up under the map's lock but invoked outside it. If a callback is removed
 * between posting and running, the message is only logged.
 */
package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

// Hands the message to the listener registered for its namespace, or logs when there is none.
public final class MessageReceivedRunnable implements Runnable {
   public final CastDeviceControllerListener owner;
   public final String namespace;
   public final String message;

   public final void run() {
      Cast.MessageReceivedCallback listener;
      synchronized(this.owner.client.messageCallbacks) {
         listener = (Cast.MessageReceivedCallback)this.owner.client.messageCallbacks.get(this.namespace);
      }

      if (listener != null) {
         listener.onMessageReceived(CastDeviceClientImpl.getDevice(this.owner.client), this.namespace, this.message);
      } else {
         CastDeviceClientImpl.getLogger().a(H0b32be7e._se_v1("").intern(), new Object[]{this.namespace});
      }

   }

   public MessageReceivedRunnable(CastDeviceControllerListener owner, String namespace, String message) {
      this.owner = owner;
      this.namespace = namespace;
      this.message = message;
   }
}
