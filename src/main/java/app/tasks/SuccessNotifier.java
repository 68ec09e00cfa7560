/*
 * Queued notifier for successful tasks only. When its task succeeded, it reads the result and runs
 * the success listener with it on the given executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class SuccessNotifier implements TaskNotifier {
    private final Executor executor;
    private final OnSuccessListener listener;

    SuccessNotifier(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task task) {
        if (task.isSuccessful()) {
            executor.execute(() -> listener.onSuccess(task.getResult()));
        }
    }
}
