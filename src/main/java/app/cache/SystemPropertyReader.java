package app.cache;

import app.util.PushSetupVerifier;

/** System properties the signed resource cache checks. */
public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    /** @return the system property {@code key}, or "" */
    public static String get(String key) {
        return PushSetupVerifier.invokeStaticStringMethod(key, "");
    }
}
