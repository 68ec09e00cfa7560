/*
 * Chains a Continuation onto a finished task and settles the follow-up task, next. All of this
 * work runs as one job on the given executor.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

/** Runs a continuation on the finished task and completes the follow-up task with its value. */
final class ContinuationNotifier implements TaskNotifier {
    private final Executor executor;
    private final Continuation continuation;
    private final TaskImpl next;

    ContinuationNotifier(Executor executor, Continuation continuation, TaskImpl next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void dispatch(Task task) {
        executor.execute(() -> {
            // A cancelled source task cancels next, and the continuation is never called.
            if (task.isCancelled()) {
                next.trySetCancelled();
                return;
            }
            Object result;
            try {
                result = continuation.then(task);
            } catch (RuntimeExecutionException e) {
                next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                return;
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            // setResult sits outside the try, so an exception thrown by setResult is not turned
            // into a failure of next.
            next.setResult(result);
        });
    }
}
