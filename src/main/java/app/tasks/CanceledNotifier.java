/*
 * Queued notifier that runs the canceled listener on the given executor, but only when its task
 * ended cancelled. For any other outcome it does nothing.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CanceledNotifier implements TaskNotifier {
    private final Executor executor;
    private final OnCanceledListener listener;

    CanceledNotifier(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void dispatch(Task task) {
        if (task.isCancelled()) {
            executor.execute(listener::onCanceled);
        }
    }
}
