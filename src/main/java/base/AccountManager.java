package base;

import android.os.Handler;

import app.AppContext;

/** The app-wide main-thread handler and application holder; the Application sets the handler at start. */
public final class AccountManager {
    public static volatile Handler mainHandler;

    private AccountManager() {
    }

    public static AppContext getApplicationHolder() {
        return AppContext.getInstance();
    }
}
