/*
 * Provides one shared cached thread pool. Its threads are all named "tasks2" and are daemons, so
 * queued work does not keep the JVM running at exit.
 */
package app.tasks2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Executors that tasks run on. */
public final class TaskExecutors {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "tasks2");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutors() {
    }

    /** A pool of background threads. */
    public static Executor defaultExecutor() {
        return BACKGROUND;
    }
}
