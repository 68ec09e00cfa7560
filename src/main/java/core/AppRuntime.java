package core;

import android.content.Context;

/**
 * Holds the application context for the push SDK's parts that have none handed in.
 */
public class AppRuntime {
    private static final AppRuntime instance = new AppRuntime();

    private volatile Context context;

    public static AppRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
