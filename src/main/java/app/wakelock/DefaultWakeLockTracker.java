package app.wakelock;

/** The tracker used when none is set; it records nothing. */
final class DefaultWakeLockTracker implements WakeLockTracker {
}
