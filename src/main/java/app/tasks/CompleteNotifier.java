/*
 * Queued notifier that hands the finished task to the complete listener on the given executor. It
 * does this unconditionally: after success, failure or cancellation.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CompleteNotifier implements TaskNotifier {
    private final Executor executor;
    private final OnCompleteListener listener;

    CompleteNotifier(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
