/*
 * Static helpers that read device and app details: package version data, locale strings, display
 * metrics, CPU ABIs, system features and system properties reached through reflection. The
 * reflection-based getters catch every Throwable and fall back to a default or to Build.DISPLAY
 * instead of throwing. The joined feature list and the device type are each computed on first use
 * and cached in static fields. A singleton built during class initialization reads two integer
 * properties in its constructor, and setDisplayCutoutMode uses the vendor API level from it as a
 * gate.
 */
package com.huawei.updatesdk.a.a.d.h;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import apkmanager.stringen.v1.StringDecoder;

import com.chat.base.ui.components.LayoutParamsCompat;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.strings.StringTable;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Read once when the class loads, with an empty-string default if the lookup fails.
     */
    public static final String SYSTEM_PROPERTY = getProperty(StringDecoder._se_v1("").intern(), "");
    /**
     * Filled on the first getJoinedFeatures call; later calls return the same string whatever
     * context they pass.
     */
    private static String joinedFeatures = null;
    private static DeviceUtils instance = new DeviceUtils();
    /**
     * A value of -1 means not yet computed; getDeviceType stores a value from 0 to 4.
     */
    private static int deviceType = -1;
    private int vendorApiLevel = 0;
    private int propertyFlag = 0;

    /**
     * Feature names are joined with a fixed separator in the order the package manager lists them.
     */
    static String getJoinedFeatures(Context context) {
        if (joinedFeatures == null) {
            joinedFeatures = TextUtils.join(StringDecoder._se_v1("").intern(), getFeatureNames(context));
        }
        return joinedFeatures;
    }

    // Calls a static (String, int) getter looked up by reflection; falls back to the given default.
    public static int getIntProperty(String key, int defaultValue) {
        // The outer catch covers a class lookup failure; the inner one covers method lookup,
        // invocation and a failed cast or unboxing. Both log the error and return defaultValue.
        try {
            Class<?> cls = Class.forName(StringDecoder._se_v1("").intern());
            String methodName = StringDecoder._se_v1("").intern();
            try {
                Method method = cls.getMethod(methodName, String.class, Integer.TYPE);
                return ((Integer) method.invoke(null, key, Integer.valueOf(defaultValue))).intValue();
            } catch (Throwable error) {
                ErrorLogger.logException(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), error);
                return defaultValue;
            }
        } catch (Throwable error) {
            ErrorLogger.logException(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), error);
            return defaultValue;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            // Concatenating with "" turns a null versionName into the text "null"; a missing
            // package or any other exception yields "".
            return "" + context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_INSTRUMENTATION).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // Calls a static (String, String) getter looked up by reflection; falls back to the given default.
    public static String getProperty(String key, String defaultValue) {
        String methodName;
        try {
            // A failed class lookup and a failed method call are each logged and answered with
            // defaultValue.
            Class<?> cls = Class.forName(StringDecoder._se_v1("").intern());
            methodName = StringDecoder._se_v1("").intern();
            try {
                Method method = cls.getMethod(methodName, String.class, String.class);
                return (String) method.invoke(null, key, defaultValue);
            } catch (Throwable error) {
                ErrorLogger.logException(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), error);
                return defaultValue;
            }
        } catch (Throwable error) {
            ErrorLogger.logException(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), error);
            return defaultValue;
        }
    }

    /**
     * Builds a new list of the entries for which matchesAll is false; the input list is not
     * changed.
     */
    public static List<String> excludeMatching(List<String> list, String[] values) {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!matchesAll(next, values)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Any failure, including a non-Boolean result, yields false without logging.
     */
    private static boolean getBooleanProperty(String key) {
        try {
            Class<?> cls = Class.forName(StringDecoder._se_v1("").intern());
            String methodName = StringDecoder._se_v1("").intern();
            try {
                Method method = cls.getMethod(methodName, String.class);
                return ((Boolean) method.invoke(null, key)).booleanValue();
            } catch (Throwable unused) {
                return false;
            }
        } catch (Throwable unused2) {
            return false;
        }
    }

    // Compares the entries ending in prefix + suffix with the prefixed flag plus the unmarked entries.
    static boolean matchesAll(String suffix, String[] values) {
        // prefixedFlag stays 1 however many entries start with the prefix. Example: values holding
        // only the entry prefix+suffix gives prefixedFlag 1, skipped 1 and returns true.
        int prefixedFlag = 0;
        int localCount = 0;
        int skipped = 0;
        for (String s : values) {
            String prefixHex = StringDecoder._se_v1("").intern();
            if (s.startsWith(prefixHex)) {
                prefixedFlag = 1;

            } else if (!s.contains(StringDecoder._se_v1("").intern())) {
                localCount++;
            }
            if (s.endsWith(prefixHex + suffix)) {
                skipped++;
            }
        }
        int total = prefixedFlag + localCount;
        return total == skipped;
    }

    // Cuts the version name before its third dot.
    public static String getShortVersionName(Context context, String packageName) {
        String version = getVersionName(context, packageName);
        int index = 0;
        int dotCount = 0;
        while (index < version.length() && dotCount < 3) {
            if (version.charAt(index) == '.') {
                dotCount++;
            }
            index++;
        }
        if (3 == dotCount) {
            index--;
            version = version.substring(0, index);
        }

        return version;
    }

    /**
     * Null feature names are skipped; every other name is passed through StringTable.lookup before
     * being added.
     */
    private static List<String> getFeatureNames(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        FeatureInfo[] systemAvailableFeatures = context.getPackageManager().getSystemAvailableFeatures();
        if (systemAvailableFeatures != null) {
            int length = systemAvailableFeatures.length;
            for (int index = 0; index < length; index++) {
                FeatureInfo featureInfo = systemAvailableFeatures[index];
                String name = featureInfo.name;
                if (name != null) {
                    arrayList.add(StringTable.lookup(name));
                }
            }
        }
        return arrayList;
    }

    /**
     * propertyFlag becomes 1 only when the property reads exactly 1; vendorApiLevel stays 0 when
     * the property cannot be read.
     */
    private DeviceUtils() {
        if (getIntProperty(StringDecoder._se_v1("").intern(), 0) == 1) {
            this.propertyFlag = 1;
        }
        this.vendorApiLevel = getIntProperty(StringDecoder._se_v1("").intern(), 0);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // A service that is missing or not a WindowManager, or a missing default display, gives
        // null, which the screen-size and density getters turn into "".
        Object systemService = context.getSystemService(StringDecoder._se_v1("").intern());
        WindowManager windowManager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                return displayMetrics;
            }
        }
        return null;
    }

    public static String getBuildDisplay() {
        try {
            // A missing class or field, a failed access, or a null field value all fall back to
            // Build.DISPLAY.
            Field field = Class.forName(StringDecoder._se_v1("").intern()).getField(StringDecoder._se_v1("").intern());
            Object value = field.get(null);
            return value == null ? Build.DISPLAY : value.toString();
        } catch (IllegalAccessException unused) {
            return Build.DISPLAY;
        } catch (NoSuchFieldException unused2) {
            return Build.DISPLAY;
        } catch (ClassNotFoundException unused3) {
            return Build.DISPLAY;
        } catch (Throwable unused4) {
            return Build.DISPLAY;
        }
    }

    public static int getDeviceType() {
        int cached = deviceType;
        // Once a type is stored, later calls skip the context lookups.
        if (cached >= 0) {
            return cached;
        }
        Context context = AppContextHolder.getInstance().getContext();
        // The first matching check wins, in this order: television mode 1, one system feature 2,
        // another 3, a boolean property 4, otherwise 0. Example: a television that also has the
        // type-2 feature reports 1.
        int type = isTelevision(context) ? 1 : hasDeviceType2Feature(context) ? 2 : hasDeviceType3Feature(context) ? 3 : hasDeviceType4Property() ? 4 : 0;

        deviceType = type;
        return deviceType;
    }

    public static List<String> getLanguages(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        // Languages keep locale-list priority order with duplicates and empty codes dropped;
        // example: en-US, en-GB, fr gives [en, fr].
        for (int index = 0; index < locales.size(); index++) {
            String language = locales.get(index).getLanguage();
            if (!TextUtils.isEmpty(language) && !arrayList.contains(language)) {
                arrayList.add(language);
            }
        }
        return arrayList;
    }

    public static DeviceUtils getInstance() {
        return instance;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        if (displayMetrics != null) {
            // Width and height in pixels joined by a separator; "" when metrics are unavailable.
            return String.valueOf(displayMetrics.widthPixels) + StringDecoder._se_v1("").intern() + String.valueOf(displayMetrics.heightPixels);
        }
        return "";
    }

    public static String getLocaleWithVariant() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // The short form is language, separator, country; if either script or variant is set, all
        // four parts are joined, so an empty script or variant shows up as an empty segment.
        if (TextUtils.isEmpty(locale.getScript()) && TextUtils.isEmpty(locale.getVariant())) {
            return locale.getLanguage() + StringDecoder._se_v1("").intern() + country;
        }
        return locale.getLanguage() + StringDecoder._se_v1("").intern() + locale.getScript() + StringDecoder._se_v1("").intern() + country + StringDecoder._se_v1("").intern() + locale.getVariant();
    }

    public static String getDensityDpi(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        if (displayMetrics != null) {
            return String.valueOf(displayMetrics.densityDpi);
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any failure returns 1 instead of throwing.
            return Integer.parseInt("" + packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionCode);
        } catch (Exception e) {

        }
        return 1;
    }

    public static String[] getSupportedAbis() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // A null ABI array becomes an empty one so callers can iterate without a check.
        if (supportedAbis == null) {
            return new String[0];
        }
        return supportedAbis;
    }

    public static int getPropertyKind() {
        // Returns 2 when the property text contains the marker substring, otherwise 1.
        return getProperty(StringDecoder._se_v1("").intern(), "").contains(StringDecoder._se_v1("").intern()) ? 2 : 1;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Unlike the two-argument overload, failure here returns null rather than "".
            return "" + packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_INSTRUMENTATION).versionName;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getLocaleName() {
        Locale locale = Locale.getDefault();
        String country;
        String language;
        String script;
        // When the default locale is null, fixed language and country values are used and the
        // script is empty.
        if (locale != null) {
            language = locale.getLanguage();
            script = locale.getScript();
            country = locale.getCountry();
        } else {
            language = StringDecoder._se_v1("").intern();
            country = StringDecoder._se_v1("").intern();
            script = "";
        }
        boolean noScript = TextUtils.isEmpty(script);
        // Without a script the name has two parts; with one, the script sits between language and
        // country.
        if (noScript) {
            return language + StringDecoder._se_v1("").intern() + country;
        }
        return language + StringDecoder._se_v1("").intern() + script + StringDecoder._se_v1("").intern() + country;
    }

    private static boolean hasDeviceType3Feature(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern());
    }

    public static boolean hasVendorApiLevel() {
        // True only when the vendor API level read at initialization is above zero.
        return getInstance().getVendorApiLevel() > 0;
    }

    public static boolean hasSystemPackages(Context context) {
        String tag = StringDecoder._se_v1("").intern();
        PackageManager packageManager = context.getPackageManager();
        try {
            // All three packages must be installed, since any missing one throws and the method
            // returns false; only the third package's system flag decides the result.
            packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), PackageManager.GET_INSTRUMENTATION);
            packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), PackageManager.GET_INSTRUMENTATION);
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), PackageManager.GET_INSTRUMENTATION).applicationInfo;
            return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            ErrorLogger.logDebug(tag, e.getMessage());
        }
        return false;
    }

    private static boolean hasDeviceType4Property() {
        return getBooleanProperty(StringDecoder._se_v1("").intern());
    }

    private static boolean isTelevision(Context context) {
        String serviceName = StringDecoder._se_v1("").intern();
        // The service is cast to UiModeManager, and its mode type is logged before the comparison.
        int currentModeType = ((UiModeManager) context.getSystemService(serviceName)).getCurrentModeType();
        ErrorLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + currentModeType);
        return currentModeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private static boolean hasDeviceType2Feature(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern());
    }

    public int getPropertyFlag() {
        return this.propertyFlag;
    }

    public void setDisplayCutoutMode(Window window) {
        // Does nothing below vendor API level 21 or when no window is given.
        if (getInstance().getVendorApiLevel() < 21
                || window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // Short-edges cutout mode is applied to the layout params only on Android P and later,
            // before the reflective step.
            if (sdkInt >= Build.VERSION_CODES.P) {
                LayoutParamsCompat.setLayoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            }
            // Wraps the layout params in a class found by reflection and passes 1 to one of its methods.
            String wrapperClassName = StringDecoder._se_v1("").intern();
            Class<?> cls = Class.forName(wrapperClassName);
            Constructor<?> constructor = cls.getConstructor(WindowManager.LayoutParams.class);
            Object[] constructorArgs = new Object[1];
            constructorArgs[0] = attributes;
            Object wrapper = constructor.newInstance(constructorArgs);
            String methodName = StringDecoder._se_v1("").intern();
            Method method = cls.getMethod(methodName, Integer.TYPE);
            Object[] methodArgs = new Object[1];
            methodArgs[0] = 1;
            method.invoke(wrapper, methodArgs);
        } catch (Throwable t) {
            ErrorLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        }
    }

    public int getVendorApiLevel() {
        return this.vendorApiLevel;
    }
}
