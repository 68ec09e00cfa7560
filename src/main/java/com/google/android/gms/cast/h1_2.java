package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.cast.internal.c_2;
import com.google.android.gms.cast.internal.e_2;
import com.google.android.gms.cast.internal.i0;
import com.google.android.gms.cast.internal.j_2;
import com.google.android.gms.common.api.Status;

final class h1_2 extends j_2 {
   final i1_2 a;

   public final void B0(d_2 descriptor, String applicationStatus, 
	      String applicationName, boolean isMuted) {
	   i1_2.c0(this.a, descriptor);
      i1_2.d0(this.a, applicationStatus);
      i0 result = new i0(new Status(0), descriptor, applicationStatus, applicationName, isMuted);
      i1_2.C(this.a, result);
   }

   h1_2(i1_2 owner) {
      super();
      this.a = owner;
   }

   public final void j(int reason) {
      i1_2.E(this.a, reason);
   }

   public final void N0(int reason) {
      i1_2.W(this.a).post(new g1(this, reason));
   }

   public final void S(int code) {
      i1_2.W(this.a).post(new d1_2(this, code));
   }

   public final void I0(String id, long requestId) {
      i1_2.D(this.a, requestId, 0);
   }

   public final void E0(c_2 statusSummary) {
      i1_2.W(this.a).post(new b1_2(this, statusSummary));
   }

   public final void K(int applicationId) {
      i1_2.B(this.a, applicationId);
   }

   public final void T0(String namespace, byte[] data) {
      i1_2.Z().a(H0b32be7e._se_v1("").intern(), new Object[]{namespace, data.length});
   }

   public final void U(String id, double volume, boolean muted) {
      i1_2.Z().a(H0b32be7e._se_v1("").intern(), new Object[0]);
   }

   public final void P0(e_2 summary) {
      i1_2.W(this.a).post(new a1_2(this, summary));
   }

   public final void l(int reason) {
      i1_2.E(this.a, reason);
   }

   public final void k(int reason) {
      i1_2.E(this.a, reason);
      if (i1_2.X(this.a) != null) {
         i1_2.W(this.a).post(new f1_2(this, reason));
      }

   }

   public final void w0(String key, String value) {
      i1_2.Z().a(H0b32be7e._se_v1("").intern(), new Object[]{key, value});
      i1_2.W(this.a).post(new e1_2(this, key, value));
   }

   public final void A(String ownerId, long id, int statusCode) {
      i1_2.D(this.a, id, statusCode);
   }

   public final void s(int state) {
      i1_2.W(this.a).post(new c1_2(this, state));
   }
}
