package app.config;

/** Flags push-service versions older than the lowest one the push client works with. */
public final class ExpiryChecker {
    private final long minVersion;

    ExpiryChecker(long minVersion) {
        this.minVersion = minVersion;
    }

    /** @return true when the version (the service's version meta-data) has expired */
    public boolean isValid(long version) {
        return version < this.minVersion;
    }
}
