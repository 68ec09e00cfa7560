package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import java.util.Collection;

public abstract class CastMediaControlIntent {
   
   public static String a(String date) {
      if (date == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         p2_2 buffer = new p2_2(null);
         p2_2.access$6900(buffer, date);
         return r2_2.a(p2_2.c(buffer));
      }
   }

   public static String b(String string, Collection collection) {
      if (string == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else if (collection == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         p2_2 buffer = new p2_2(null);
         p2_2.access$6900(buffer, string);
         p2_2.access$7100(buffer, collection);
         return r2_2.a(p2_2.c(buffer));
      }
   }

}
