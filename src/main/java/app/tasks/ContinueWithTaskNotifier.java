/*
 * Sends each dispatched task to a ContinuationRunnable on the given executor, together with this
 * notifier. The static getters expose the continuation and the follow-up task, next, to code
 * outside the instance. The three listener callbacks copy a success, a failure or a cancellation
 * onto next, so this object can be attached as a CompletionListener to the task the continuation
 * returns.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** Runs a continuation that returns a task, and completes the follow-up task when that one ends. */
final class ContinueWithTaskNotifier implements TaskNotifier, CompletionListener {
    private final Executor executor;
    private final Continuation continuation;
    private final TaskImpl next;

    ContinueWithTaskNotifier(Executor executor, Continuation continuation, TaskImpl next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    static Continuation getContinuation(ContinueWithTaskNotifier notifier) {
        return notifier.continuation;
    }

    static TaskImpl getTask(ContinueWithTaskNotifier notifier) {
        return notifier.next;
    }

    @Override
    public void dispatch(Task task) {
        executor.execute(new ContinuationRunnable(this, task));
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
