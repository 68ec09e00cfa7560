/*
 * Queued notifier that runs the failure listener with the task's exception on the given executor.
 * It fires only when the task ended neither successfully nor cancelled.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class FailureNotifier implements TaskNotifier {
    private final Executor executor;
    private final OnFailureListener listener;

    FailureNotifier(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task task) {
        if (!task.isSuccessful() && !task.isCancelled()) {
            executor.execute(() -> listener.onFailure(task.getException()));
        }
    }
}
