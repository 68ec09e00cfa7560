/*
 * Builds the route category string for a cast application id, optionally limited to a set of
 * namespaces. Each variant fills a CategoryBuilder and formats what it builds with
 * CategoryFormatter. A null argument throws IllegalArgumentException.
 */
package com.google.android.gms.cast;

import apkmanager.stringen.v1.H0b32be7e;

import java.util.Collection;

public abstract class CastMediaControlIntent {
   
   public static String categoryForCast(String applicationId) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         CategoryBuilder buffer = new CategoryBuilder(null);
         CategoryBuilder.setApplicationId(buffer, applicationId);
         return CategoryFormatter.format(CategoryBuilder.build(buffer));
      }
   }

   /**
    * Only a null collection is rejected here; an empty one passes these checks.
    */
   public static String categoryForCast(String applicationId, Collection namespaces) {
      if (applicationId == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else if (namespaces == null) {
         throw new IllegalArgumentException(H0b32be7e._se_v1("").intern());
      } else {
         CategoryBuilder buffer = new CategoryBuilder(null);
         CategoryBuilder.setApplicationId(buffer, applicationId);
         CategoryBuilder.addNamespaces(buffer, namespaces);
         return CategoryFormatter.format(CategoryBuilder.build(buffer));
      }
   }

}
