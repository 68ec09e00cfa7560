/* Stand-in for the AGConnect core SDK (not served), kept under its R8 name: the instance registry.
   One default instance, made at initialization, and one instance per further configuration. */
package com.huawei.agconnect.core.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.agc.AgcConfig;
import app.agc.AgcInstance;
import app.agc.AgcOptions;

public final class a_2 extends AgcInstance {
    private static final Map<AgcConfig, AgcInstance> INSTANCES = new HashMap<>();
    private static AgcInstance defaultInstance;

    private final Context context;
    private final AgcConfig options;

    private a_2(Context context, AgcConfig options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public AgcConfig getOptions() {
        return options;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** The instance for the configuration, made on first use; needs the default instance. */
    public static synchronized AgcInstance i(AgcConfig config) {
        if (defaultInstance == null) {
            throw new IllegalStateException("AGConnect is not initialized");
        }
        if (config == null || config == defaultInstance.getOptions()) {
            return defaultInstance;
        }
        AgcInstance instance = INSTANCES.get(config);
        if (instance == null) {
            instance = new a_2(defaultInstance.getContext(), config);
            INSTANCES.put(config, instance);
        }
        return instance;
    }

    /** The default instance, null before initialization. */
    public static synchronized AgcInstance g() {
        return defaultInstance;
    }

    /** Makes the default instance with the default configuration, once. */
    public static synchronized void k(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new a_2(context.getApplicationContext(), new AgcConfig());
        }
    }

    /** Makes the default instance with the given options, replacing an earlier one. */
    public static synchronized void m(Context context, AgcOptions options) {
        defaultInstance = new a_2(context.getApplicationContext(), options);
    }
}
