package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/** Listeners waiting for a task; each one is handed the completed task exactly once. */
final class CompletionQueue {
    private final Object lock = new Object();
    private final Queue<TaskNotifier> queue = new ArrayDeque<>();

    void add(TaskNotifier notifier) {
        synchronized (lock) {
            queue.add(notifier);
        }
    }

    void flush(Task task) {
        while (true) {
            TaskNotifier notifier;
            synchronized (lock) {
                notifier = queue.poll();
            }
            if (notifier == null) {
                return;
            }
            notifier.dispatch(task);
        }
    }
}
