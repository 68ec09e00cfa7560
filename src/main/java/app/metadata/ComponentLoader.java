/*
 * Reads the application's manifest meta-data and, for each key whose value equals a constant,
 * loads the class named by that key and returns the new GlideModule instances. loadComponents
 * drives the scan, and instantiate resolves each class, calls its no-argument constructor and
 * checks the type. Any failure there becomes an unchecked exception that escapes loadComponents.
 * Only a missing package entry is caught, logged and turned into an empty list.
 */
package app.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import apkmanager.stringen.v1.StringDecoder;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Locates and instantiates extension components declared through manifest metadata.
 */
public final class ComponentLoader {

    private final Context context;

    public ComponentLoader(Context context) {
        this.context = context;
    }

    private ApplicationInfo getAppInfo() throws PackageManager.NameNotFoundException {
        // GET_META_DATA is required; without it, ApplicationInfo.metaData is left null.
        return context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
    }

    // A class that is not a GlideModule is reported in the message.
    private static GlideModule instantiate(String className) {
        Class<?> clazz;
        try {
            // Class.forName resolves the class through the caller's loader and initializes it; a
            // missing class becomes IllegalArgumentException with the original as cause.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(StringDecoder._se_v1("").intern(), e);
        }
        Object instance = null;
        try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, but
            // newInstance on a non-public one fails with IllegalAccessException.
            Constructor<?> ctor = clazz.getDeclaredConstructor();
            instance = ctor.newInstance();
        } catch (java.lang.InstantiationException e) {
            // throwInitError always throws, so the type check below is reached only after a
            // successful construction.
            throwInitError(clazz, e);
        } catch (IllegalAccessException e) {
            throwInitError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInitError(clazz, e);
        } catch (InvocationTargetException e) {
            throwInitError(clazz, e);
        }
        if (instance instanceof GlideModule) {
            return (GlideModule) instance;
        }
        throw new RuntimeException(StringDecoder._se_v1("").intern() + instance);
    }

    private static void throwInitError(Class<?> cls, Exception e) {
        throw new RuntimeException(StringDecoder._se_v1("").intern() + cls, e);
    }

    public List loadComponents() {
        final String tag = StringDecoder._se_v1("").intern();
        // Each log call is guarded by Log.isLoggable, so its message is built only when the tag is
        // enabled at that level.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, StringDecoder._se_v1("").intern());
        }
        final List<GlideModule> components = new ArrayList<>();
        try {
            final ApplicationInfo ai = getAppInfo();
            if (ai == null || ai.metaData == null) {
                if (Log.isLoggable(tag, Log.DEBUG)) {
                    Log.d(tag, StringDecoder._se_v1("").intern());
                }
                return components;
            }

            if (Log.isLoggable(tag, Log.VERBOSE)) {
                Log.v(tag, StringDecoder._se_v1("").intern() + ai.metaData);
            }
            final Set<String> modules = ai.metaData.keySet();
            // Modules are added in the iteration order of the Bundle's key set, not necessarily in
            // manifest order.
            for (String module : modules) {
                // Meta-data entries whose value differs from the constant are ignored, and one
                // class that fails to load or construct aborts the whole scan by throwing.
                if (StringDecoder._se_v1("").intern().equals(ai.metaData.get(module))) {
                    final GlideModule component = instantiate(module);
                    components.add(component);
                    if (Log.isLoggable(tag, Log.DEBUG)) {
                        Log.d(tag, StringDecoder._se_v1("").intern() + module);
                    }
                }
            }
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, StringDecoder._se_v1("").intern());
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, StringDecoder._se_v1("").intern(), e);
            }
        }
        return components;
    }
}
