package common;

/** Set-up run once before the shared wake lock scheduler is created; nothing is needed here. */
public final class SchedulerSetup {
    private SchedulerSetup() {
    }

    public static void ensureInitialized() {
    }
}
