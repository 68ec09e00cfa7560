/*
 * Completion listener for a remote display stop on CastRemoteDisplayLocalService. It passes one of
 * two strings to f depending on whether the task succeeded. On failure it also calls get on the
 * value d returns, and in both cases it finishes by calling e with null.
 */
package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

final class RemoteDisplayStoppedListener implements OnCompleteListener {
   final CastRemoteDisplayLocalService a;

   public final void onComplete(Task task) {
      if (!task.isSuccessful()) {
         CastRemoteDisplayLocalService.f(this.a, H0b32be7e._se_v1("").intern());
         android.support.v4.media.Unused.ignore(CastRemoteDisplayLocalService.d(this.a).get());
      } else {
         CastRemoteDisplayLocalService.f(this.a, H0b32be7e._se_v1("").intern());
      }

      CastRemoteDisplayLocalService.e(this.a, null);
   }

   RemoteDisplayStoppedListener(CastRemoteDisplayLocalService service) {
      this.a = service;
   }
}
