package com.huawei.updatesdk.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import java.io.File;
import java.lang.reflect.Field;

/**
 *  Various utility functions for package management
 */
public class PackageUtils {
    
    // Flag mask read by reflection, cached after the first lookup
    private static Integer cachedFlagValue = null;
    
    // Whether the flag mask has been looked up
    private static boolean flagLoaded = false;
    
    // Flags field of ApplicationInfo read by reflection
    private static Field flagField = null;
    
    // Whether the flags field has been looked up
    private static boolean fieldLoaded = false;

    /**
     * Classifies an app: 0 if it is not a system app, 1 if it also carries
     * the flag checked by hasSystemFlag, 2 otherwise.
     */
    public static int getAppType(PackageInfo info) {
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            return 0;
        }

        return hasSystemFlag(info.applicationInfo) ? 1 : 2;
    }

    /**
     * Queries another application with its signatures.
     *
     * @param context Context used to reach the package manager
     * @param packageName Package we want details on
     * @return Package info; null if error
     */
    public static PackageInfo getSignedPackageInfo(String packageName, Context context) {
        try {
            int flags = PackageManager.GET_SIGNATURES;
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            String msgPrefix = StringDecoder._se_v1("");
            String formattedMsg = msgPrefix.intern() + packageName;
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logDebug(StringDecoder._se_v1("").intern(), formattedMsg);

            return null;
        }
    }

    /**
     * Cleans up downloaded files on the download executor.
     */
    public static void cleanup() {
        com.huawei.updatesdk.executor.ThreadPools.downloadExecutor.execute(new CleanupTask());
    }

    /**
     * Checks the ApplicationInfo for an additional flag, first against a flag mask
     * read by reflection, then against a flags field read by reflection.
     */
    private static boolean hasSystemFlag(ApplicationInfo info) {
        // Prepare a tag
        String logTag = StringDecoder._se_v1("").intern();
        String logPrefix = StringDecoder._se_v1("").intern();
        
        int flags = info.flags;

        // First try the flag mask
        Integer systemFlagValue = getCachedFlagValue();
        if (systemFlagValue != null && (flags & systemFlagValue) != 0) {
            return true;
        }

        // Check if we have a field
        Field field = getFlagField();
        if (field != null) {
            try {
                // Get field value
                int fieldValue = field.getInt(info);
                if ((fieldValue & 0x02000000) != 0) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(logTag, logPrefix + e.toString());
            } catch (IllegalAccessException e) {
                com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(logTag, logPrefix + e.toString());
            }
        }

        return false;
    }

    /**
     * Queries a boolean value from a content provider.
     *
     * @param item Item to query.
     * @return Value of the item, false on error.
     */
    public static boolean queryBooleanFlag(String item) {
        Cursor cursor = null;
        Context context;
        boolean result = false;
        
        // Prepare message strings
        String errorMsg = StringDecoder._se_v1("").intern();
        String tag = StringDecoder._se_v1("").intern();

        // Check if valid string
        if (TextUtils.isEmpty(item)) {
            return false;
        }

        try {
            String uriStringPrefix = StringDecoder._se_v1("");
            String uriStringSuffix = StringDecoder._se_v1("");
            String uriString = uriStringPrefix.intern() + item + uriStringSuffix.intern();

            // Parse uri
            Uri uri = Uri.parse(uriString);
            
            // Obtain application content resolver
            context = com.huawei.updatesdk.framework.app.context.AppContextHolder.getInstance().getContext();
            cursor = context.getContentResolver().query(uri, null, item, null, null);
            
            if (cursor != null && cursor.moveToFirst()) {
                // Get string value
                String resultValue = cursor.getString(0);
                // Parse boolean value
                result = Boolean.parseBoolean(resultValue);
            }
        } catch (Exception e) {
            String prefix = StringDecoder._se_v1("");
            com.huawei.updatesdk.log.UpdateLogger.logError(tag, prefix.intern() + e.toString());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    com.huawei.updatesdk.log.UpdateLogger.logError(tag, errorMsg);
                }
            }
        }

        return result;
    }

    /**
     * Returns 1 if the app's meta-data contains the key, 0 otherwise or on error.
     */
    public static int hasMetaDataKey(String packageName) {
        // Get application context
        Context context = com.huawei.updatesdk.framework.app.context.AppContextHolder.getInstance().getContext();
        
        // Get package info
        PackageInfo info;
        try {
            int flags = PackageManager.GET_META_DATA;
            // Query package of interest
            info = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            // The case where the app isn't installed
            String debugMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logDebug(StringDecoder._se_v1("").intern(), debugMsg.intern() + packageName);
            return 0;
        }

        // Check if we have metadata
        if (info != null && info.applicationInfo != null && 
                info.applicationInfo.metaData != null) {
            String testKey = StringDecoder._se_v1("");
            return info.applicationInfo.metaData.containsKey(testKey.intern()) ? 1 : 0;
        }

        return 0;
    }

    /**
     * Queries the installer package name of the given app.
     *
     * @param context     Target context.
     * @param packageName Package name of the target app to query.
     * @return Package name of the installer. Null on error.
     */
    public static String getInstallerPackage(Context context, String packageName) {
        String tag = StringDecoder._se_v1("").intern();
        
        String installer = null;
        try {
            // Query package manager
            installer = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            String warning = StringDecoder._se_v1("");
            com.huawei.updatesdk.log.UpdateLogger.logInfo(tag, warning.intern() + packageName);
        }

        // Log the result
        String infoLog = StringDecoder._se_v1("");
        com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logWarning(tag, infoLog.intern() + installer);
        return installer;
    }

    /**
     * Retrieves a flags field of ApplicationInfo by reflection, looked up only once.
     */
    public static Field getFlagField() {
        if (fieldLoaded) {
            return flagField;
        }
        
        try {
            // Perform reflection to find the field
            flagField = ApplicationInfo.class.getField(StringDecoder._se_v1("").intern()); 
        } catch (NoSuchFieldException e) {
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(StringDecoder._se_v1("").intern(), 
                StringDecoder._se_v1("").intern());
        }
        
        fieldLoaded = true;

        return flagField;
    }

    /**
     * Returns the installed version code of the package, 0 if it is unavailable.
     */
    public static int getVersionCode(Context context, String packageName) {
        String tag = StringDecoder._se_v1("").intern();
        
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Flags for the query
            int flags = 0;
            // The package
            PackageInfo info = pm.getPackageInfo(packageName, flags);
            // Log the version
            String logVer = StringDecoder._se_v1("");
            com.huawei.updatesdk.log.UpdateLogger.logInfo(tag, logVer.intern() + packageName + 
                StringDecoder._se_v1("").intern() + info.versionCode + 
                StringDecoder._se_v1("").intern() + info.versionName);
            return info.versionCode;
        } catch (Exception e) {
            // Package not found or query failed
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logDebug(tag, 
                StringDecoder._se_v1("").intern() + e.toString());
        }

        return 0;
    }

    /**
     * Reads a static flag mask by reflection, looked up only once.
     */
    public static Integer getCachedFlagValue() {
        String tag = StringDecoder._se_v1("").intern();
        int flagValue;
        
        if (flagLoaded) {
            // Return cached value
            return cachedFlagValue;
        }

        String className = StringDecoder._se_v1("").intern();
        
        try {
            // Load the class
            Class<?> targetClass = Class.forName(className);
            // Get the flag field
            Field flagField = targetClass.getDeclaredField(StringDecoder._se_v1("").intern());
            // Read the static value
            flagValue = flagField.getInt(targetClass);
            cachedFlagValue = flagValue;
        } catch (NoSuchFieldException e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(tag, logMsg.intern() + e.toString());
        } catch (ClassNotFoundException e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(tag, logMsg.intern() + e.toString());
        } catch (IllegalAccessException e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(tag, logMsg.intern() + e.toString());
        } catch (IllegalArgumentException e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(tag, logMsg.intern() + e.toString());
        } catch (Exception e) {
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(tag, e.toString());
        }

        // Do not try again
        flagLoaded = true;
        
        return cachedFlagValue;
    }

    /**
     * Checks if the app is installed.
     *
     * @param context     Context
     * @param packageName Package name to query
     * @return true if installed
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Delegate to version
        return getVersionCode(context, packageName) > 0;
    }

    /**
     * Checks whether bit 0x02 is set in the app's meta-data value
     */
    public static boolean hasBit2Flag(Context context, String packageName) {
        final int expectedFlag = 0x02;
        
        // Read the flag
        int flag = readMetaDataInt(context, packageName);
        String flagLogPrefix = StringDecoder._se_v1("");
        String tag = StringDecoder._se_v1("").intern();
        com.huawei.updatesdk.log.UpdateLogger.logInfo(tag, flagLogPrefix.intern() + flag);
        
        // Check the bit
        boolean hasFlag = (flag & 0x02) == expectedFlag;
        String flagCheckLog = StringDecoder._se_v1("");
        com.huawei.updatesdk.log.UpdateLogger.logInfo(tag, flagCheckLog.intern() + hasFlag);

        // Return flag check
        return hasFlag;
    }

    /**
     * Checks that the package is at least version 70203000 and has a matching activity
     */
    public static boolean isCompatibleInstalled(Context context, String packageName) {
        // First check version
        if (getVersionCode(context, packageName) < 70203000) {
            // Version too old or not installed
            return false;
        }
        
        return hasMatchingActivity(context, packageName);
    }

    /**
     * Checks if the package has an activity handling the intent action
     */
    private static boolean hasMatchingActivity(Context context, String packageName) {
        // Setup intent
        Intent intent = new Intent(StringDecoder._se_v1("").intern());
        intent.setPackage(packageName);
        
        // Prepare result
        int activiesCount = 0;
        
        try {
            PackageManager manager = context.getPackageManager();
            activiesCount = manager.queryIntentActivities(intent, 0).size();
        } catch (Exception e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.log.UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), logMsg.intern() + e.toString());
            return false;
        }
        
        return activiesCount > 0;
    }

    /**
     * Reads an int meta-data value of the app, 0 if missing or on error
     */
    private static int readMetaDataInt(Context context, String packageName) {
        // Metadata key
        String metaDataKey = StringDecoder._se_v1("").intern();

        // Get application info
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            // Get the application information
            info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            String logMsg = StringDecoder._se_v1("");
            com.huawei.updatesdk.log.UpdateLogger.logError(StringDecoder._se_v1("").intern(), logMsg.intern() + e.toString());
        }

        // If the key exists
        if (info != null && info.metaData != null && info.metaData.containsKey(metaDataKey)) {
            return info.metaData.getInt(metaDataKey);
        }

        return 0;
    }

    /**
     * Task that deletes the download directory
     */
    private static class CleanupTask implements Runnable {
        
        @Override
        public void run() {
            com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            
            // Deletes the download directory
            File tempDir = new File(com.huawei.updatesdk.download.task.HttpConnectionFactory.getDownloadDirectory());
            com.huawei.updatesdk.strings.FileUtils.deleteRecursively(tempDir);
        }
    }
}
