package com.google.android.gms.cast;

import android.content.Context;
import android.hardware.display.VirtualDisplay;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.m_2;
import com.google.android.gms.common.api.d_2;

import app.tasks.Task;

public class CastRemoteDisplayClient extends d_2 {
   private static final com.google.android.gms.common.api.a_2 API;
   private final Logger logger = new Logger(H0b32be7e._se_v1("").intern());
   private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_BUILDER;
   private VirtualDisplay l;

   static {
      CLIENT_BUILDER = new y_2();
      String CAST_REMOTE_DISPLAY_API_NAME = H0b32be7e._se_v1("").intern();
      com.google.android.gms.common.api.a_2.g_2 CAST_REMOTE_DISPLAY = m_2.d;
      API = new com.google.android.gms.common.api.a_2(CAST_REMOTE_DISPLAY_API_NAME, CLIENT_BUILDER, 
         CAST_REMOTE_DISPLAY);
   }

   CastRemoteDisplayClient(Context context) {
      super(context, API, com.google.android.gms.common.api.a_2.d_2.a, d_2.a_2.c);
   }

   public Task stopRemoteDisplay() {
      return q(com.google.android.gms.common.api.internal.g_2.a().e(8402).b(new x_2(this)).a());
   }

   static Logger getLogger(CastRemoteDisplayClient client) {
      return client.logger;
   }

   // Logs the display id, then releases the virtual display.
   static void releaseVirtualDisplay(CastRemoteDisplayClient client) {
      if (client.l != null) {
         if (client.l.getDisplay() != null) {
            int displayId = client.l.getDisplay().getDisplayId();
            client.logger.d(H0b32be7e._se_v1("").intern() + displayId);
         }

         if (client.l != null) {
           client.l.release();
           client.l = null;
        }
      }

   }
}
