/*
 * A GoogleApi client for remote display that takes no options. stopRemoteDisplay queues a
 * StopRemoteDisplayCall under method key 8402. The static accessors let that call use this
 * client's logger and release its virtual display.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.hardware.display.VirtualDisplay;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.CastClientKeys;
import com.google.android.gms.common.api.GoogleApi;

import app.tasks.Task;

public class CastRemoteDisplayClient extends GoogleApi {
   private static final com.google.android.gms.common.api.Api API;
   private final Logger logger = new Logger(H0b32be7e._se_v1("").intern());
   private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_BUILDER;
   private VirtualDisplay virtualDisplay;

   static {
      CLIENT_BUILDER = new RemoteDisplayClientBuilder();
      String CAST_REMOTE_DISPLAY_API_NAME = H0b32be7e._se_v1("").intern();
      com.google.android.gms.common.api.Api.ClientKey CAST_REMOTE_DISPLAY = CastClientKeys.REMOTE_DISPLAY_CLIENT;
      API = new com.google.android.gms.common.api.Api(CAST_REMOTE_DISPLAY_API_NAME, CLIENT_BUILDER, 
         CAST_REMOTE_DISPLAY);
   }

   CastRemoteDisplayClient(Context context) {
      super(context, API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   public Task stopRemoteDisplay() {
      return doWrite(com.google.android.gms.common.api.internal.TaskApiCall.builder().setMethodKey(8402).run(new StopRemoteDisplayCall(this)).build());
   }

   static Logger getLogger(CastRemoteDisplayClient client) {
      return client.logger;
   }

   // Logs the display id, then releases the virtual display.
   static void releaseVirtualDisplay(CastRemoteDisplayClient client) {
      // The id is logged only when the display is still attached. The release happens either way,
      // and the field is nulled so a second call does nothing.
      if (client.virtualDisplay != null) {
         if (client.virtualDisplay.getDisplay() != null) {
            int displayId = client.virtualDisplay.getDisplay().getDisplayId();
            client.logger.a(H0b32be7e._se_v1("").intern() + displayId);
         }

         if (client.virtualDisplay != null) {
           client.virtualDisplay.release();
           client.virtualDisplay = null;
        }
      }

   }
}
