package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import java.util.Collection;

public abstract class CastMediaControlIntent {
   
   public static String categoryForCast(String applicationId) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         CategoryBuilder buffer = new CategoryBuilder(null);
         CategoryBuilder.access$6900(buffer, applicationId);
         return CategoryFormatter.a(CategoryBuilder.c(buffer));
      }
   }

   public static String categoryForCast(String applicationId, Collection namespaces) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else if (namespaces == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         CategoryBuilder buffer = new CategoryBuilder(null);
         CategoryBuilder.access$6900(buffer, applicationId);
         CategoryBuilder.access$7100(buffer, namespaces);
         return CategoryFormatter.a(CategoryBuilder.c(buffer));
      }
   }

}
