package base;

import android.os.Handler;

import app.AppContext;

/** The app-wide main-thread handler and application holder; the Application sets the handler at start. */
public final class AppGlobals {
    public static volatile Handler mainHandler;

    private AppGlobals() {
    }

    public static AppContext getApplicationHolder() {
        return AppContext.getInstance();
    }
}
