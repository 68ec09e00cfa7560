package common;

/** A trace section opened while a wake lock is held. */
public final class TraceSession {
    private final boolean enabled;

    private TraceSession(boolean enabled) {
        this.enabled = enabled;
    }

    public static TraceSession start(boolean enabled, Object tag) {
        return new TraceSession(enabled);
    }
}
