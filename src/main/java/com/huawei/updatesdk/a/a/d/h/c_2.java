package com.huawei.updatesdk.a.a.d.h;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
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

public class c_2 {
    public static final String c = a(StringDecoder._se_v1("").intern(), "");
    private static String f = null;
    private static c_2 e = new c_2();
    private static int d = -1;
    private int b = 0;
    private int a = 0;

    static String a(Context context) {
        if (f == null) {
            f = TextUtils.join(StringDecoder._se_v1("").intern(), b(context));
        }
        return f;
    }

    // Calls a static (String, int) getter looked up by reflection; falls back to the given default.
    public static int a(String key, int defaultValue) {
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

    public static String a(Context context, String packageName) {
        try {
            return "" + context.getPackageManager().getPackageInfo(packageName, 16).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // Calls a static (String, String) getter looked up by reflection; falls back to the given default.
    public static String a(String key, String defaultValue) {
        String methodName;
        try {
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

    public static List<String> a(List<String> list, String[] strArr) {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (!a(next, strArr)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    private static boolean a(String key) {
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
    static boolean a(String suffix, String[] values) {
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
    public static String b(Context context, String packageName) {
        String version = a(context, packageName);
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

    private static List<String> b(Context context) {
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

    private c_2() {
        if (a(StringDecoder._se_v1("").intern(), 0) == 1) {
            this.a = 1;
        }
        this.b = a(StringDecoder._se_v1("").intern(), 0);
    }

    private static DisplayMetrics c(Context context) {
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

    public static String c() {
        try {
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

    public static int d() {
        int cached = d;
        if (cached >= 0) {
            return cached;
        }
        Context context = AppContextHolder.getInstance().getContext();
        int type = k(context) ? 1 : l(context) ? 2 : i(context) ? 3 : k() ? 4 : 0;

        d = type;
        return d;
    }

    public static List<String> d(Context context) {
        ArrayList<String> arrayList = new ArrayList<>();
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        for (int index = 0; index < locales.size(); index++) {
            String language = locales.get(index).getLanguage();
            if (!TextUtils.isEmpty(language) && !arrayList.contains(language)) {
                arrayList.add(language);
            }
        }
        return arrayList;
    }

    public static c_2 e() {
        return e;
    }

    public static String e(Context context) {
        DisplayMetrics displayMetrics = c(context);
        if (displayMetrics != null) {
            return String.valueOf(displayMetrics.widthPixels) + StringDecoder._se_v1("").intern() + String.valueOf(displayMetrics.heightPixels);
        }
        return "";
    }

    public static String f() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(locale.getScript()) && TextUtils.isEmpty(locale.getVariant())) {
            return locale.getLanguage() + StringDecoder._se_v1("").intern() + country;
        }
        return locale.getLanguage() + StringDecoder._se_v1("").intern() + locale.getScript() + StringDecoder._se_v1("").intern() + country + StringDecoder._se_v1("").intern() + locale.getVariant();
    }

    public static String f(Context context) {
        DisplayMetrics displayMetrics = c(context);
        if (displayMetrics != null) {
            return String.valueOf(displayMetrics.densityDpi);
        }
        return "";
    }

    public static int g(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return Integer.parseInt("" + packageManager.getPackageInfo(context.getPackageName(), 16).versionCode);
        } catch (Exception e) {

        }
        return 1;
    }

    public static String[] g() {
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        if (supportedAbis == null) {
            return new String[0];
        }
        return supportedAbis;
    }

    public static int h() {
        return a(StringDecoder._se_v1("").intern(), "").contains(StringDecoder._se_v1("").intern()) ? 2 : 1;
    }

    public static String h(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return "" + packageManager.getPackageInfo(context.getPackageName(), 16).versionName;
        } catch (Exception e) {
        }
        return null;
    }

    public static String i() {
        Locale locale = Locale.getDefault();
        String country;
        String language;
        String script;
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
        if (noScript) {
            return language + StringDecoder._se_v1("").intern() + country;
        }
        return language + StringDecoder._se_v1("").intern() + script + StringDecoder._se_v1("").intern() + country;
    }

    private static boolean i(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern());
    }

    public static boolean j() {
        return e().b() > 0;
    }

    public static boolean j(Context context) {
        String tag = StringDecoder._se_v1("").intern();
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), 16);
            packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), 16);
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(StringDecoder._se_v1("").intern(), 16).applicationInfo;
            return (applicationInfo.flags & 1) != 0;
        } catch (Exception e) {
            ErrorLogger.logDebug(tag, e.getMessage());
        }
        return false;
    }

    private static boolean k() {
        return a(StringDecoder._se_v1("").intern());
    }

    private static boolean k(Context context) {
        String serviceName = StringDecoder._se_v1("").intern();
        int currentModeType = ((UiModeManager) context.getSystemService(serviceName)).getCurrentModeType();
        ErrorLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + currentModeType);
        return currentModeType == 4;
    }

    private static boolean l(Context context) {
        return context.getPackageManager().hasSystemFeature(StringDecoder._se_v1("").intern());
    }

    public int a() {
        return this.a;
    }

    public void a(Window window) {
        if (e().b() < 21
                || window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                LayoutParamsCompat.setLayoutMode(attributes, 1);
            }
            // Wraps the layout params in a class found by reflection and passes 1 to one of its methods.
            String wrapperClassName = StringDecoder._se_v1("").intern();
            Class<?> cls = Class.forName(wrapperClassName);
            Constructor<?> constructor = cls.getConstructor(WindowManager.LayoutParams.class);
            Object[] objArr = new Object[1];
            objArr[0] = attributes;
            Object obj = constructor.newInstance(objArr);
            String methodName = StringDecoder._se_v1("").intern();
            Method method = cls.getMethod(methodName, Integer.TYPE);
            Object[] objArr2 = new Object[1];
            objArr2[0] = 1;
            method.invoke(obj, objArr2);
        } catch (Throwable t) {
            ErrorLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        }
    }

    public int b() {
        return this.b;
    }
}
