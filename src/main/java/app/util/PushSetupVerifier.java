/*
 * Checks that the host app's manifest, permissions and metadata match what the push client needs,
 * and reads metadata values and content-provider answers for it. The static arrays hold the
 * expected receivers, services, activities, permissions and process-restricted names.
 * verifyPushSetup rewrites them for the detected integration mode and then runs checkReceivers,
 * checkServices and checkActivities, which read them, so those checks depend on that order and on
 * this shared, unsynchronized state. getMetaDataValue keeps a per-package cache of metadata
 * Bundles that every metadata getter here goes through. The remaining helpers query the provider
 * URIs in Endpoints for a flag bit, a boolean string and an RSA public key.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.task.Endpoints;

import com.vivo.push.util.VivoPushException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has only static members, so it is used through the class and never as an instance.
 */
public abstract class PushSetupVerifier {
   /**
    * Component names whose process is checked by checkComponentProcess, and only for components
    * owned by a package other than the one passed in.
    */
   private static String[] restrictedComponents;
   private static String[] requiredPermissions;
   private static String[] serviceNames;
   private static String[] receiverNames;
   private static String[] activityNames;
   /**
    * Maps a package name to that package's metadata Bundle; the raw Map only ever receives Bundles
    * here.
    */
   private static Map metaDataCache;

   static {
      // Defaults with the same shape as the first branch of verifyPushSetup: three restricted
      // names, thirteen permissions, two services and one receiver. The third restricted name is
      // also the second service, and the first is the only receiver. The activity list starts
      // empty, which makes checkActivities do nothing.
      String[] components = new String[]{"", "", ""};
      String firstComponent = StringDecoder._se_v1("").intern();
      String secondComponent = StringDecoder._se_v1("").intern();
      String thirdComponent = StringDecoder._se_v1("").intern();
      components[0] = firstComponent;
      components[1] = secondComponent;
      components[2] = thirdComponent;
      restrictedComponents = components;
      String penultimatePermission = StringDecoder._se_v1("").intern();
      String finalPermission = StringDecoder._se_v1("").intern();
      requiredPermissions = new String[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), penultimatePermission, finalPermission};
      serviceNames = new String[]{StringDecoder._se_v1("").intern(), thirdComponent};
      receiverNames = new String[]{firstComponent};
      activityNames = new String[0];
      metaDataCache = new ConcurrentHashMap();
   }

   /**
    * Uses the identifier from ProviderChecker as the package to read. A missing or empty
    * identifier is logged and gives the -1 sentinel without reading any metadata.
    */
   public static long getLongMetaData(Context context) {
      String identifier = ProviderChecker.readIdentifierFromProvider(context);
      if (TextUtils.isEmpty(identifier)) {
         AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
         return -1L;
      } else {
         return parseLongMetaData(context, identifier);
      }
   }

   /**
    * Looks up a primary key and falls back to a second key only when the first is absent. The
    * value is parsed through toString, so an Integer in the Bundle works. For example, 12345 gives
    * 12345L, while "abc" throws NumberFormatException and yields -1.
    */
   public static long parseLongMetaData(Context context, String packageName) {
      Object secures = getMetaDataValue(context, packageName, StringDecoder._se_v1("").intern());
      if (secures == null) {
         secures = getMetaDataValue(context, packageName, StringDecoder._se_v1("").intern());
      }

      if (secures != null) {
         try {
            long value = Long.parseLong(secures.toString());
            return value;
         } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logWarn(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
            return -1L;
         }
      } else {
         AppLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
         return -1L;
      }
   }

   /**
    * Returns null when the context or key is null, the package name is empty, the package is not
    * installed or the key is absent. The cache is checked first. A cached Bundle that lacks the
    * key still falls through to a fresh PackageManager read.
    */
   public static Object getMetaDataValue(Context context, String packageName, String key) {
      Object result = null;
      if (context != null && key != null && !TextUtils.isEmpty(packageName)) {
         try {
            // Skips the lookup while the cache is still empty.
            if (metaDataCache != null && metaDataCache.size() > 0) {
               Bundle cachedBundle = (Bundle)metaDataCache.get(packageName);
               if (cachedBundle != null) {
                  result = cachedBundle.get(key);
               }
            }

            if (result != null) {
               return result;
            } else {
               ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
               Bundle metaData = null;
               if (applicationInfo != null) {
                  metaData = applicationInfo.metaData;
               }

               if (metaData != null) {
                  result = metaData.get(key);
               }

               // Bounds growth without eviction. The put still happens at exactly 300 entries,
               // giving 301, and after that new packages are read on every call.
               if (metaDataCache.size() <= 300) {
                  metaDataCache.put(packageName, metaData);
               }
            }
         } catch (Exception e) {
            // A package that is not installed raises NameNotFoundException, which ends up here: it
            // is logged and result stays null.
            String logInfo = StringDecoder._se_v1("").intern() + e;
            AppLogger.logInfo(StringDecoder._se_v1("").intern(), logInfo);
         }
      }

      return result;
   }

   /**
    * getField only finds public fields, including inherited ones. For a static field, the argument
    * passed to get is ignored. Lookup and access failures propagate to the caller as checked
    * exceptions.
    */
   public static Object getStaticFieldValue(String clsName, String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
      Class clazz = Class.forName(clsName);
      Field field = clazz.getField(fieldName);
      return field.get(clazz);
   }

   /**
    * Resolves the components in this app's own package that handle the action. For receivers,
    * targetName must be among them. For services, it must be among them and also be exported. No
    * match throws.
    */
   private static void verifyComponentRegistered(Context context, String action, String targetName, boolean isReceiver) throws VivoPushException {
      Intent intent = (new Intent(action)).setPackage(context.getPackageName());

      try {
         PackageManager pm = context.getPackageManager();
         if (pm == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         String logErr = StringDecoder._se_v1("").intern();
         String logDisable = StringDecoder._se_v1("").intern();
         boolean exists = false;
         if (isReceiver) {
            // 576 is 0x200 | 0x40, the PackageManager flags that include disabled components and
            // return the resolved intent filter.
            List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(intent, 576);
            if (resolveInfos == null || resolveInfos.size() <= 0) {
               throw new VivoPushException(logErr + intent + StringDecoder._se_v1("").intern());
            }

            for (ResolveInfo info : resolveInfos) {
               if (targetName.equals(info.activityInfo.name)) {
                  exists = true;
                  break;
               }
            }
         } else {
            List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 576);
            if (resolveInfos == null || resolveInfos.size() <= 0) {
               throw new VivoPushException(logErr + intent + StringDecoder._se_v1("").intern());
            }

            for (ResolveInfo info : resolveInfos) {
               if (targetName.equals(info.serviceInfo.name)) {
                  exists = true;
                  // The exported requirement applies only to services. Receivers are accepted
                  // whether exported or not.
                  if (!info.serviceInfo.exported) {
                     throw new VivoPushException(info.serviceInfo.name + StringDecoder._se_v1("").intern());
                  }
                  break;
               }
            }
         }

         if (!exists) {
            throw new VivoPushException(targetName + logDisable);
         }
      } catch (Exception e) {
         // The catch also receives the VivoPushExceptions thrown above, so every failure is logged
         // and rethrown as a new exception carrying a prefix plus the original message. The
         // original stack is not attached.
         String logError = new StringBuilder(StringDecoder._se_v1("").intern()).append(e.getMessage()).toString();
         AppLogger.logInfo(StringDecoder._se_v1("").intern(), logError);
         throw new VivoPushException(new StringBuilder(StringDecoder._se_v1("").intern()).append(e.getMessage()).toString());
      }
   }

   /**
    * Skips the check when the component belongs to packageName. Otherwise, a component named in
    * restrictedComponents must run in a process whose name contains the decoded marker. A null
    * packageName never equals the owner, so the check runs.
    */
   private static void checkComponentProcess(ComponentInfo targetInfo, String packageName) throws VivoPushException {
      if (!targetInfo.applicationInfo.packageName.equals(packageName)) {
         for (String restrictedComponent : restrictedComponents) {
            if (restrictedComponent.equals(targetInfo.name) && !targetInfo.processName.contains(StringDecoder._se_v1("").intern())) {
               throw new VivoPushException(StringDecoder._se_v1("").intern() + targetInfo.name + StringDecoder._se_v1("").intern() + targetInfo.processName + StringDecoder._se_v1("").intern());
            }
         }
      }
   }

   /**
    * Searches by exact class name and stops at the first match. That match must be enabled and
    * pass the process check. If a name appears twice, only the first entry is examined, and an
    * absent name throws.
    */
   private static void checkComponentDeclared(String targetName, ComponentInfo[] components, String packageName) throws VivoPushException {
      ComponentInfo[] targetComponent = components;
      int length = components.length;

      for (int i = 0; i < length; ++i) {
         ComponentInfo componentInfo = targetComponent[i];
         if (targetName.equals(componentInfo.name)) {
            if (!componentInfo.enabled) {
               throw new VivoPushException(componentInfo.name + StringDecoder._se_v1("").intern());
            }

            checkComponentProcess(componentInfo, packageName);
            return;
         }
      }

      throw new VivoPushException(targetName + StringDecoder._se_v1("").intern());
   }

   /**
    * Primary key first, then a fallback key. Returns an empty string when neither key is present,
    * instead of null.
    */
   public static String getStringMetaData(Context context, String packageName) {
      Object value = getMetaDataValue(context, packageName, StringDecoder._se_v1("").intern());
      if (value != null) {
         return value.toString();
      } else {
         value = getMetaDataValue(context, packageName, StringDecoder._se_v1("").intern());
         return value != null ? value.toString() : "";
      }
   }

   /**
    * Calls a static method taking one String on a class found by name. Any reflection failure, a
    * null result or a zero-length result all give defaultVal. For example, a returned "" is
    * replaced by defaultVal.
    */
   public static String invokeStaticStringMethod(String path, String defaultVal) {
      String result = defaultVal;

      try {
         Class clazz = Class.forName(StringDecoder._se_v1("").intern());
         Method method = clazz.getMethod(StringDecoder._se_v1("").intern(), String.class);
         result = (String)method.invoke(null, path);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result != null && result.length() != 0 ? result : defaultVal;
   }

   /**
    * Order: detect the mode, set the expected lists, check permissions, check components, check
    * metadata, then do runtime resolution checks. The first failure throws and stops the rest.
    */
   public static void verifyPushSetup(Context context) throws VivoPushException {
      AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
      String packageName = ProviderChecker.readIdentifierFromProvider(context);
      // All three detections inspect this app's own package. The provider identifier read just
      // above is used only as the packageName passed to the component checks.
      boolean hasServiceReceiver = ProviderChecker.hasIdentifierReceiver(context, context.getPackageName());
      boolean hasServiceMessageReceiver = ProviderChecker.hasServiceReceiver(context, context.getPackageName());
      boolean hasAdvertiseReceiver = ProviderChecker.hasAdvertiseReceiver(context, context.getPackageName());
      String pullServiceStandardName = StringDecoder._se_v1("").intern();
      String pullServiceCompatibleName = StringDecoder._se_v1("").intern();
      String pullReceiverStandardName = StringDecoder._se_v1("").intern();
      // Pick the expected components and permissions for the detected integration mode
      if (hasServiceMessageReceiver) {
         // The shared name is both a required service and a restricted component, so it gets the
         // declaration check and the process check.
         String sharedServiceName = StringDecoder._se_v1("").intern();
         serviceNames = new String[]{pullServiceStandardName, sharedServiceName};
         restrictedComponents = new String[]{pullReceiverStandardName, pullServiceCompatibleName, sharedServiceName};
         String penultimatePermission = StringDecoder._se_v1("").intern();
         String finalPermission = StringDecoder._se_v1("").intern();
         requiredPermissions = new String[]{StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), penultimatePermission, finalPermission};
         receiverNames = new String[]{pullReceiverStandardName};
      } else if (hasAdvertiseReceiver || hasServiceReceiver) {
         if (hasAdvertiseReceiver) {
            serviceNames = new String[]{StringDecoder._se_v1("").intern()};
         } else {
            serviceNames = new String[]{pullServiceStandardName};
         }

         receiverNames = new String[0];
         restrictedComponents = new String[0];
         String pullServiceStandardPermission = StringDecoder._se_v1("").intern();
         if (hasServiceReceiver) {
            // The service mode needs one extra permission on top of the one shared with the
            // advertise mode.
            requiredPermissions = new String[]{pullServiceStandardPermission, StringDecoder._se_v1("").intern()};
         } else {
            requiredPermissions = new String[]{pullServiceStandardPermission};
         }
      } else {
         // If no mode is detected, the method throws before any PackageManager work is done.
         throw new VivoPushException(StringDecoder._se_v1("").intern());
      }

      // Reused: first it holds the permission being checked, later the string metadata value.
      String logPermError;
      try {
         PackageManager pm = context.getPackageManager();
         if (pm == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
         String[] permissions = packageInfo.requestedPermissions;
         if (permissions == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         // Every required permission must appear in requestedPermissions. A missing one throws
         // with the full requested list in the message. The nested scan costs required × requested
         // comparisons.
         String[] perM = requiredPermissions;
         int length = perM.length;

         for (int i = 0; i < length; ++i) {
            logPermError = perM[i];
            boolean hasPermission = false;

            for (String permission : permissions) {
               if (logPermError.equals(permission)) {
                  hasPermission = true;
                  break;
               }
            }

            if (!hasPermission) {
               throw new VivoPushException(StringDecoder._se_v1("").intern() + logPermError + StringDecoder._se_v1("").intern() + Arrays.toString(permissions));
            }
         }
      } catch (Exception e) {
         // Keeps the message of the inner failure but drops its type and stack.
         throw new VivoPushException(e.getMessage());
      }

      // These checks read the arrays assigned above, so they must run after the mode selection.
      checkReceivers(context, packageName);
      checkServices(context, packageName);
      checkActivities(context, packageName);
      String meta = StringDecoder._se_v1("").intern();

      Object metaData;
      try {
         metaData = getMetaDataValue(context, context.getPackageName(), meta);
      } catch (Exception e) {
         throw new VivoPushException(StringDecoder._se_v1("").intern() + e.getMessage());
      }

      // The app must declare the metadata key decoded above. A value of any type counts as
      // present.
      if (metaData == null) {
         throw new VivoPushException(StringDecoder._se_v1("").intern() + meta);
      } else {
         // Uses the same primary-then-fallback lookup as getStringMetaData, and an empty result is
         // rejected.
         String cax = context.getPackageName();
         Object caxObj = getMetaDataValue(context, cax, StringDecoder._se_v1("").intern());
         String caxID;
         if (caxObj != null) {
            caxID = caxObj.toString();
         } else {
            caxObj = getMetaDataValue(context, cax, StringDecoder._se_v1("").intern());
            caxID = caxObj != null ? caxObj.toString() : "";
         }

         if (TextUtils.isEmpty(caxID)) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         } else {
            logPermError = getStringMetaData(context, context.getPackageName());
            if (TextUtils.isEmpty(logPermError)) {
               throw new VivoPushException(StringDecoder._se_v1("").intern());
            } else {
               // The numeric metadata is required only in the service-receiver and
               // message-receiver modes. A missing value or one that does not parse gives -1,
               // which is rejected.
               if (hasServiceReceiver || hasServiceMessageReceiver) {
                  long mLongMeta = parseLongMetaData(context, context.getPackageName());
                  if (mLongMeta == -1L) {
                     throw new VivoPushException(StringDecoder._se_v1("").intern());
                  }
               }

               // Adds runtime intent resolution on top of the manifest scan: the receiver must
               // resolve for its action, and the service must resolve and be exported.
               if (hasServiceMessageReceiver) {
                  verifyComponentRegistered(context, StringDecoder._se_v1("").intern(), pullReceiverStandardName, true);
                  verifyComponentRegistered(context, StringDecoder._se_v1("").intern(), pullServiceCompatibleName, false);
               }

            }
         }
      }
   }

   /**
    * Queries secondaryUri with three selection arguments: a decoded value, the package name and
    * the app's versionCode. It reads one int column and tests bit 0, so 3 gives true and 2 gives
    * false. A null context, null cursor, empty result or any exception gives false.
    */
   public static boolean isFeatureEnabled(Context context) {
      String logErr = StringDecoder._se_v1("").intern();
      String logTag = StringDecoder._se_v1("").intern();
      if (context == null) {
         AppLogger.logInfo(logTag, StringDecoder._se_v1("").intern());
         return false;
      } else {
         Cursor cursor = null;

         try {
            String packageName = context.getPackageName();
            int appVerCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            cursor = context.getContentResolver().query(Endpoints.secondaryUri, null, StringDecoder._se_v1("").intern(), new String[]{StringDecoder._se_v1("").intern(), packageName, String.valueOf(appVerCode)}, (String)null);
            if (cursor == null) {
               AppLogger.logInfo(logTag, StringDecoder._se_v1("").intern());
               return false;
            }

            if (!cursor.moveToFirst()) {
               return false;
            }

            int res = cursor.getInt(cursor.getColumnIndex(StringDecoder._se_v1("").intern()));
            return (res & 1) != 0;
         } catch (Exception e) {
            AppLogger.logWarn(logTag, StringDecoder._se_v1("").intern(), e);
            return false;
         } finally {
            // Runs on every path, including the early returns, so the cursor is always released. A
            // failure while closing is only logged.
            if (cursor != null) {
               try {
                  cursor.close();
               } catch (Exception e) {
                  AppLogger.logWarn(logTag, logErr, e);
               }
            }

         }
      }
   }

   /**
    * Does nothing while activityNames is empty, which is its only value in this class. When the
    * list is not empty, each name must be declared, enabled and pass the process check.
    */
   private static void checkActivities(Context context, String packageName) throws VivoPushException {
      if (activityNames.length > 0) {
         try {
            if (context.getPackageManager() == null) {
               throw new VivoPushException(StringDecoder._se_v1("").intern());
            }

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activities = packageInfo.activities;
            if (activities == null) {
               throw new VivoPushException(StringDecoder._se_v1("").intern());
            }

            String[] targetActivities = activityNames;
            int length = targetActivities.length;

            for (int i = 0; i < length; ++i) {
               String targetActivity = targetActivities[i];
               checkComponentDeclared(targetActivity, activities, packageName);
            }
         } catch (Exception e) {
            throw new VivoPushException(StringDecoder._se_v1("").intern() + e.getMessage());
         }
      }

   }

   /**
    * Unlike checkActivities, this runs even when receiverNames is empty. An app that declares no
    * receivers at all still fails here, because the receivers array is null.
    */
   private static void checkReceivers(Context context, String packageName) throws VivoPushException {
      try {
         if (context.getPackageManager() == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
         ActivityInfo[] receivers = packageInfo.receivers;
         if (receivers == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         String[] targetReceivers = receiverNames;
         int length = targetReceivers.length;

         for (int i = 0; i < length; ++i) {
            String targetReceiver = targetReceivers[i];
            checkComponentDeclared(targetReceiver, receivers, packageName);
         }
      } catch (Exception e) {
         // Rethrows with the bare inner message, while the service and activity checks add a
         // prefix.
         throw new VivoPushException(e.getMessage());
      }
   }

   /**
    * Queries tertiaryUri with the package, the version and a decoded value. The string column is
    * read with Boolean.parseBoolean, so only "true" in any letter case gives true. A null context,
    * null cursor, empty result or exception gives false.
    */
   public static boolean queryBooleanFromProvider(Context context, String packageName, String appVerCode) {
      String logWarn = StringDecoder._se_v1("").intern();
      String logErr = StringDecoder._se_v1("").intern();
      if (context == null) {
         AppLogger.logInfo(logErr, StringDecoder._se_v1("").intern());
         return false;
      } else {
         Cursor cursor = null;

         try {
            cursor = context.getContentResolver().query(Endpoints.tertiaryUri, null, StringDecoder._se_v1("").intern(), new String[]{packageName, appVerCode, StringDecoder._se_v1("").intern()}, (String)null);
            if (cursor == null) {
               AppLogger.logInfo(logErr, StringDecoder._se_v1("").intern());
               return false;
            }

            if (!cursor.moveToFirst()) {
               return false;
            }

            String value = cursor.getString(cursor.getColumnIndex(StringDecoder._se_v1("").intern()));
            return Boolean.parseBoolean(value);
         } catch (Exception e) {
            AppLogger.logWarn(logErr, StringDecoder._se_v1("").intern(), e);
            return false;
         } finally {
            if (cursor != null) {
               try {
                  cursor.close();
               } catch (Exception e) {
                  AppLogger.logWarn(logErr, logWarn, e);
               }
            }

         }
      }
   }

   /**
    * Single-key variant of getStringMetaData, with no fallback key.
    */
   public static String getPrimaryStringMetaData(Context context, String packageName) {
      Object value = getMetaDataValue(context, packageName, StringDecoder._se_v1("").intern());
      return value != null ? value.toString() : "";
   }

   /**
    * Scans rows until one row's name column equals a decoded name, then decodes that row's value
    * column with RsaCodec. Returns null for a null cursor, no matching row or any failure while
    * decoding. A null context is not handled and throws.
    */
   public static PublicKey queryPublicKey(Context context) {
      Cursor cursor = context.getContentResolver().query(Endpoints.primaryUri, null, null, null, null);
      if (cursor == null) {
         return null;
      } else {
         try {
            do {
               if (!cursor.moveToNext()) {
                  return null;
               }
            } while(!StringDecoder._se_v1("").intern().equals(cursor.getString(cursor.getColumnIndex(StringDecoder._se_v1("").intern()))));

            String publicKey = cursor.getString(cursor.getColumnIndex(StringDecoder._se_v1("").intern()));
            AppLogger.logFine(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + publicKey);
            PublicKey key = RsaCodec.decodePublicKey(publicKey);
            return key;
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         } finally {
            try {
               // Closed in finally, so the cursor is released whether a key, null or an exception
               // results.
               cursor.close();
            } catch (Exception ignored) {
            }

         }
      }
   }

   /**
    * Each entry in serviceNames must be declared, enabled and pass the process check. Failures are
    * rethrown with a prefix added to the inner message.
    */
   private static void checkServices(Context context, String packageName) throws VivoPushException {
      try {
         if (context.getPackageManager() == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
         ServiceInfo[] services = packageInfo.services;
         if (services == null) {
            throw new VivoPushException(StringDecoder._se_v1("").intern());
         }

         String[] targetServices = serviceNames;
         int length = targetServices.length;

         for (int i = 0; i < length; ++i) {
            String targetService = targetServices[i];
            checkComponentDeclared(targetService, services, packageName);
         }
      } catch (Exception e) {
         throw new VivoPushException(StringDecoder._se_v1("").intern() + e.getMessage());
      }
   }


}
