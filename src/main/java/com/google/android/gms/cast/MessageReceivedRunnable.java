package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

// Hands the key and value to the listener registered under the key, or logs when there is none.
public final class MessageReceivedRunnable implements Runnable {
   public final CastDeviceControllerListener a;
   public final String b;
   public final String c;

   public final void run() {
      CastDeviceControllerListener owner = this.a;
      e_2.e_3 listener;
      synchronized(this.a.a.C) {
         listener = (e_2.e_3)this.a.a.C.get(this.b);
      }

      if (listener != null) {
         listener.a(CastDeviceClientImpl.Y(owner.a), this.b, this.c);
      } else {
         CastDeviceClientImpl.Z().a(H0b32be7e._se_v1("").intern(), new Object[]{this.b});
      }

   }

   public MessageReceivedRunnable(CastDeviceControllerListener owner, String key, String value) {
      this.a = owner;
      this.b = key;
      this.c = value;
   }
}
