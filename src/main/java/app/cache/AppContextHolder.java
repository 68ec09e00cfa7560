package app.cache;

import android.content.Context;

/** Keeps the application context for the signed resource cache. */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
