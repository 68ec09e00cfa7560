package util;

/** Time source. */
public interface Clock {
    long elapsedRealtime();
}
