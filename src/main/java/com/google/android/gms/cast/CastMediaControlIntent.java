package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import java.util.Collection;

public abstract class CastMediaControlIntent {
   
   public static String categoryForCast(String applicationId) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         p2_2 buffer = new p2_2(null);
         p2_2.access$6900(buffer, applicationId);
         return r2_2.a(p2_2.c(buffer));
      }
   }

   public static String categoryForCast(String applicationId, Collection namespaces) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else if (namespaces == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         p2_2 buffer = new p2_2(null);
         p2_2.access$6900(buffer, applicationId);
         p2_2.access$7100(buffer, namespaces);
         return r2_2.a(p2_2.c(buffer));
      }
   }

}
