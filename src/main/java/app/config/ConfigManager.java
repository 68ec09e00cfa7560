package app.config;

import android.content.Context;

/** The push client's settings. */
public final class ConfigManager {
    /** The lowest push-service version that the client's commands need (as PushManager checks). */
    static final long MIN_SERVICE_VERSION = 1230L;
    private static final ConfigManager instance = new ConfigManager();
    private final ExpiryChecker expiryChecker = new ExpiryChecker(MIN_SERVICE_VERSION);

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public ExpiryChecker getExpiryChecker(Context context) {
        return this.expiryChecker;
    }
}
