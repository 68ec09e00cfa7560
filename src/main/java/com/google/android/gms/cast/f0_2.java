package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

final class f0_2 implements OnCompleteListener {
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

   f0_2(CastRemoteDisplayLocalService service) {
      this.a = service;
   }
}
