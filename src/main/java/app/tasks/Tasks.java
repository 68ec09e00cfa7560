/*
 * Static helpers that build already finished tasks, run a Callable on an executor behind a task,
 * and block a background thread until a task finishes. Blocking attaches one WaitListener to all
 * three outcomes of the task and waits on it. getResultOrThrow then turns the outcome into a
 * return value or an exception.
 */
package app.tasks;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class Tasks {

    // Registers one listener for cancellation, failure and success of the task.
    private static void addListeners(Task task, CompletionListener completionListener) {
        Executor executor = TaskExecutors.INTERNAL;
        task.addOnCanceledListener(executor, completionListener);
        task.addOnFailureListener(executor, completionListener);
        task.addOnSuccessListener(executor, completionListener);
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        // These checks throw on the main thread and on the API handler thread, so blocking is
        // refused there.
        Preconditions.checkNotMainThread();
        Preconditions.checkNotGoogleApiHandlerThread();
        Preconditions.checkNotNull(task,StringDecoder._se_v1("")
                .intern());
        // An already finished task skips the listener and the wait entirely.
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        WaitListener waitListener = new WaitListener(null);
        addListeners(task,waitListener);
        // Waits on the listener that was registered for all three outcomes; an
        // InterruptedException passes through to the caller.
        waitListener.await();
        return getResultOrThrow(task);
    }

    public static Object await(Task task, long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotMainThread();
        Preconditions.checkNotGoogleApiHandlerThread();
        Preconditions.checkNotNull(task,StringDecoder._se_v1("")
                .intern());
        Preconditions.checkNotNull(timeUnit,StringDecoder._se_v1("")
                .intern());
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        WaitListener waitListener = new WaitListener(null);
        addListeners(task,waitListener);
        // A false return means the time ran out. The task is not cancelled, and its listeners stay
        // registered.
        if (!waitListener.await(timeout,timeUnit)) {
            throw new TimeoutException(StringDecoder._se_v1("")
                    .intern());
        }
        return getResultOrThrow(task);
    }

    public static Task callInBackground(Executor executor, Callable callable) {
        Preconditions.checkNotNull(executor,StringDecoder._se_v1("")
                .intern());
        Preconditions.checkNotNull(callable,StringDecoder._se_v1("")
                .intern());
        TaskImpl task = new TaskImpl();
        // The task is returned before the callable has necessarily run; CallableRunner is given
        // the task so it can complete it.
        executor.execute(new CallableRunner(task,callable));
        return task;
    }

    public static Task forException(Exception exception) {
        TaskImpl task = new TaskImpl();
        // A fresh task cannot trip the duplicate check, but a null exception fails the
        // precondition in setException.
        task.setException(exception);
        return task;
    }

    public static Task forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    private static Object getResultOrThrow(Task task) throws ExecutionException {
        // Success is checked first. For a cancelled task the stored exception is null, so testing
        // cancellation before the final throw keeps it from becoming an ExecutionException with a
        // null cause.
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCancelled()) {
            throw new CancellationException(StringDecoder._se_v1("")
                    .intern());
        }
        throw new ExecutionException(task.getException());
    }
}
