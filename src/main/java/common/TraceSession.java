package common;

/** A trace section opened while a wake lock is held; nothing is traced here. */
public final class TraceSession {
    private TraceSession() {
    }

    public static TraceSession start(boolean enabled, Object tag) {
        return new TraceSession();
    }
}
