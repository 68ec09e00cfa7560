package app.config;

/** Whether the panel/keyboard switching events are logged. */
public final class LogConfig {
    public static boolean enabled;

    private LogConfig() {
    }
}
