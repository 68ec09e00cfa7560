// Stand-in for the Cast framework CastContext: the app-wide cast singleton holding the options and sessions.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext instance;

    private final Context context;
    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
    }

    /** Creates the singleton once, from the app's options. */
    public static synchronized CastContext init(Context context, CastOptions options) {
        if (instance == null) {
            instance = new CastContext(context.getApplicationContext(), options);
        }
        return instance;
    }

    /** The singleton, or null before init. */
    public static synchronized CastContext getSharedInstance() {
        return instance;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    /** The session manager. */
    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
