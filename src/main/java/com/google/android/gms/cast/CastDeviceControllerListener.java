package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.c_2;
import com.google.android.gms.cast.internal.e_2;
import com.google.android.gms.cast.internal.i0;
import com.google.android.gms.cast.internal.j_2;
import com.google.android.gms.common.api.Status;

final class CastDeviceControllerListener extends j_2 {
   final CastDeviceClientImpl a;

   public final void B0(d_2 descriptor, String applicationStatus, 
	      String applicationName, boolean isMuted) {
	   CastDeviceClientImpl.c0(this.a, descriptor);
      CastDeviceClientImpl.d0(this.a, applicationStatus);
      i0 result = new i0(new Status(0), descriptor, applicationStatus, applicationName, isMuted);
      CastDeviceClientImpl.C(this.a, result);
   }

   CastDeviceControllerListener(CastDeviceClientImpl owner) {
      super();
      this.a = owner;
   }

   public final void j(int reason) {
      CastDeviceClientImpl.E(this.a, reason);
   }

   public final void N0(int reason) {
      CastDeviceClientImpl.W(this.a).post(new g1(this, reason));
   }

   public final void S(int code) {
      CastDeviceClientImpl.W(this.a).post(new d1_2(this, code));
   }

   public final void I0(String id, long requestId) {
      CastDeviceClientImpl.D(this.a, requestId, 0);
   }

   public final void E0(c_2 statusSummary) {
      CastDeviceClientImpl.W(this.a).post(new b1_2(this, statusSummary));
   }

   public final void K(int applicationId) {
      CastDeviceClientImpl.B(this.a, applicationId);
   }

   public final void T0(String namespace, byte[] data) {
      CastDeviceClientImpl.Z().a(H0b32be7e._se_v1("").intern(), new Object[]{namespace, data.length});
   }

   public final void U(String id, double volume, boolean muted) {
      CastDeviceClientImpl.Z().a(H0b32be7e._se_v1("").intern(), new Object[0]);
   }

   public final void P0(e_2 summary) {
      CastDeviceClientImpl.W(this.a).post(new a1_2(this, summary));
   }

   public final void l(int reason) {
      CastDeviceClientImpl.E(this.a, reason);
   }

   public final void k(int reason) {
      CastDeviceClientImpl.E(this.a, reason);
      if (CastDeviceClientImpl.X(this.a) != null) {
         CastDeviceClientImpl.W(this.a).post(new f1_2(this, reason));
      }

   }

   public final void w0(String key, String value) {
      CastDeviceClientImpl.Z().a(H0b32be7e._se_v1("").intern(), new Object[]{key, value});
      CastDeviceClientImpl.W(this.a).post(new MessageReceivedRunnable(this, key, value));
   }

   public final void A(String ownerId, long id, int statusCode) {
      CastDeviceClientImpl.D(this.a, id, statusCode);
   }

   public final void s(int state) {
      CastDeviceClientImpl.W(this.a).post(new c1_2(this, state));
   }
}
