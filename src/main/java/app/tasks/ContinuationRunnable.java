/*
 * Runs a continuation that returns a task on a finished task, then hooks the notifier onto the
 * task it returns. If the continuation throws, the notifier's own task takes the exception.
 * Otherwise the notifier hears whether the returned task is cancelled, fails or succeeds.
 */
package app.tasks;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
    final ContinueWithTaskNotifier listener;
    final Task task;

    ContinuationRunnable(ContinueWithTaskNotifier continueWithTaskNotifier, Task task) {
        this.listener = continueWithTaskNotifier;
        this.task = task;
    }

    @Override
    final public void run() {
        Task task;
        try {
            Continuation continuation = ContinueWithTaskNotifier.getContinuation(this.listener);
            task = (Task) continuation.then(this.task);
        }
        catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                // When the cause is an Exception, it is stored without the wrapper, so the
                // downstream task fails with the continuation's own error. A non-Exception cause,
                // such as an Error, leaves the wrapper itself stored.
                ContinueWithTaskNotifier.getTask(this.listener).setException((Exception) runtimeExecutionException.getCause());
                return;
            }
            ContinueWithTaskNotifier.getTask(this.listener).setException(runtimeExecutionException);
            return;
        }
        catch (Exception exception) {
            // Any other exception, a CancellationException included, lands here, so it fails the
            // notifier's task rather than cancelling it.
            ContinueWithTaskNotifier.getTask(this.listener).setException(exception);
            return;
        }
        // A continuation that returns null gives nothing to chain onto, so this is reported to the
        // notifier as a failure.
        if (task == null) {
            this.listener.onFailure(new NullPointerException(StringDecoder._se_v1("")
                    .intern()));
            return;
        }
        // The notifier itself is registered for all three outcomes on the internal executor, so it
        // hears whichever way the returned task ends.
        Executor executor = TaskExecutors.INTERNAL;
        task.addOnCanceledListener(executor,this.listener);
        task.addOnFailureListener(executor,this.listener);
        task.addOnSuccessListener(executor,this.listener);
    }
}
