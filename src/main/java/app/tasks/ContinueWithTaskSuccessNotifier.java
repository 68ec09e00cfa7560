/*
 * Sends each dispatched task, together with this notifier, to a SuccessContinuationRunnable on the
 * given executor. The static getter exposes only the TaskContinuation. Unlike
 * ContinueWithTaskNotifier, there is no getter for next. The listener callbacks forward a result,
 * a failure or a cancellation to next, the follow-up task.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** Runs a continuation with the result of a successful task; failures and cancellation pass through. */
final class ContinueWithTaskSuccessNotifier implements TaskNotifier, CompletionListener {
    private final Executor executor;
    private final TaskContinuation continuation;
    private final TaskImpl next;

    ContinueWithTaskSuccessNotifier(Executor executor, TaskContinuation continuation, TaskImpl next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    static TaskContinuation getContinuation(ContinueWithTaskSuccessNotifier notifier) {
        return notifier.continuation;
    }

    @Override
    public void dispatch(Task task) {
        executor.execute(new SuccessContinuationRunnable(this, task));
    }

    @Override
    public void onSuccess(Object result) {
        next.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        next.setException(exception);
    }

    @Override
    public void onCanceled() {
        next.trySetCancelled();
    }
}
