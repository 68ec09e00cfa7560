package app.wakelock;

/** Receives wake lock events. */
interface WakeLockTracker {
}
