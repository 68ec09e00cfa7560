/*
 * Runs a continuation meant for success: it passes the finished task's result in and chains the
 * notifier onto the task the continuation returns. Every outcome goes through the notifier's own
 * callbacks, with no task setter involved. That includes failure or cancellation of the first
 * task, an exception from the continuation and a null returned task.
 */
package app.tasks;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class SuccessContinuationRunnable implements Runnable {
    final Task task;
    final ContinueWithTaskSuccessNotifier listener;

    SuccessContinuationRunnable(ContinueWithTaskSuccessNotifier continueWithTaskSuccessNotifier, Task task) {
        this.listener = continueWithTaskSuccessNotifier;
        this.task = task;
    }

    @Override
    final public void run() {
        Task task;
        try {
            TaskContinuation continuation = ContinueWithTaskSuccessNotifier.getContinuation(this.listener);
            // getResult throws when the first task did not succeed. With TaskImpl, a cancelled
            // task raises CancellationException and a failed one raises RuntimeExecutionException
            // wrapping its error, so the continuation runs only after success.
            task = continuation.then(this.task.getResult());
        }
        catch (RuntimeExecutionException runtimeExecutionException) {
            if (runtimeExecutionException.getCause() instanceof Exception) {
                // The wrapper is dropped when its cause is an Exception, so a failure of the first
                // task reaches the notifier as its original error.
                this.listener.onFailure((Exception) runtimeExecutionException.getCause());
                return;
            }
            this.listener.onFailure(runtimeExecutionException);
            return;
        }
        catch (CancellationException cancellationException) {
            // Cancellation, whether from the first task or thrown by the continuation, is reported
            // as cancellation rather than as failure.
            this.listener.onCanceled();
            return;
        }
        catch (Exception exception) {
            this.listener.onFailure(exception);
            return;
        }
        // A null task from the continuation is turned into a failure, because there is nothing to
        // attach the listeners to.
        if (task == null) {
            this.listener.onFailure(new NullPointerException(StringDecoder._se_v1("")
                    .intern()));
            return;
        }
        Executor executor = TaskExecutors.INTERNAL;
        task.addOnCanceledListener(executor,this.listener);
        task.addOnFailureListener(executor,this.listener);
        task.addOnSuccessListener(executor,this.listener);
    }
}
