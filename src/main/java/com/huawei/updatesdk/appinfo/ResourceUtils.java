package com.huawei.updatesdk.appinfo;

import android.content.Context;
import android.content.res.Resources;

import apkmanager.stringen.v1.StringDecoder;

/**
 * Looks up resources, caching the Resources object and package name.
 */
public final class ResourceUtils {
    private static String cachedPackageName;
    private static Resources cachedResources;

    /**
     * Retrieves resource ID
     *
     * @param context Context
     * @param name Name of the resource
     * @return Resource id
     */
    public static int getResourceId(Context context, String name) {
          String type = StringDecoder._se_v1("");
          
          return findResourceId(context, name, type.intern());
    }

    /**
     * Attempts to find resource ID based on name
     *
     * @param context Context
     * @param name Name of the resource
     * @param type Resource type
     * @return Resource id
     */
    private static int findResourceId(Context context, String name, String type) {
        // Cache resources
        if (cachedResources == null) {
            cachedResources = context.getResources();
        }
        
        return cachedResources.getIdentifier(name, type, getCachedPackageName(context));
    }

    /**
     * Returns the package name, cached after the first call.
     *
     * @param context Context
     * @return Package name
     */
    private static String getCachedPackageName(Context context) {
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
        }
        
        return cachedPackageName;
    }

    /**
     * Looks up resource Id based on name.
     *
     * @param context Context
     * @param name Name of resource
     * @return Resource ID
     */
    public static int findResourceIdByName(Context context, String name) {
        String defaultType = StringDecoder._se_v1("");
        
        return findResourceId(context, name, defaultType.intern());
    }

    /**
     * Attempts to find resource, based on name again
     * @param context Context
     * @param name Name of the resource
     * @return Resource ID
     */
    public static int lookupResourceId(Context context, String name) {
        String defaultType = StringDecoder._se_v1("");
        
        return findResourceId(context, name, defaultType.intern());
    }
    
    /**
     * Retrieves a resource string
     *
     * @param context Context
     * @param name Name of resource
     * @return String from resource, empty if not found
     */
    public static String getResourceString(Context context, String name) {
        try {
            return context.getResources()
                          .getString(findResourceId(context, name, StringDecoder._se_v1("").intern()));
        } catch (Resources.NotFoundException e) {
            // Log the error
            String errorMsg = StringDecoder._se_v1("").intern() + name;
            
            com.huawei.updatesdk.log.UpdateLogger.logError(StringDecoder._se_v1("").intern(), errorMsg);
            return "";
        }
    }
}
