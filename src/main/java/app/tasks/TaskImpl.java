/*
 * A task that a producer finishes once, with a result, an exception or cancellation, and whose
 * outcome is fanned out to queued listeners and continuations. Completion state is read and
 * written under one lock. Each setter records the outcome inside the lock, then flushes the
 * listener queue after releasing it, so callbacks do not run under this lock. A listener added
 * after completion is flushed at once by drainIfComplete. Each continuation method queues a
 * notifier bound to a fresh TaskImpl and hands that new task back to the caller.
 */
package app.tasks;

import apkmanager.stringen.v1.StringDecoder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
    /**
     * Set by the first completion call that gets past its check, and never cleared afterwards.
     */
    private boolean completed;
    /**
     * Volatile, so isCancelled can read it without the lock; it is only written inside the lock,
     * together with completed.
     */
    private volatile boolean cancelled;
    private final Object lock;
    private final CompletionQueue listeners;
    private Object result;
    private Exception exception;

    public TaskImpl() {
        lock = new Object();
        listeners = new CompletionQueue();
    }

    private final void checkComplete() {
        // Preconditions.checkState throws IllegalStateException while the task is unfinished, so
        // reading a result too early is an error rather than a null.
        Preconditions.checkState(this.completed,StringDecoder._se_v1("")
                .intern());
    }

    private final void throwIfCancelled() {
        if (this.cancelled) {
            throw new CancellationException(StringDecoder._se_v1("")
                    .intern());
        }
    }

    private final void throwIfComplete() {
        if (this.completed) {
            // Used by the strict setters, so a second completion throws
            // DuplicateTaskCompletionException; the try variants return false instead.
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    // Notifies the queued listeners right away when the task has already finished.
    private final void drainIfComplete() {
        // Only the flag check is locked. If the task is unfinished, the new notifier stays queued
        // until a setter flushes it.
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        this.listeners.flush(this);
    }

    @Override
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        this.listeners.add(new SuccessNotifier(executor,onSuccessListener));
        this.drainIfComplete();
        return this;
    }

    @Override
    public final Task addOnCompleteListener(OnCompleteListener onCompleteListener) {
        return this.addOnCompleteListener(TaskExecutors.DEFAULT,onCompleteListener);
    }

    @Override
    public final Task addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
        this.listeners.add(new CompleteNotifier(executor,onCompleteListener));
        this.drainIfComplete();
        return this;
    }

    @Override
    public final Task addOnFailureListener(OnFailureListener onFailureListener) {
        return this.addOnFailureListener(TaskExecutors.DEFAULT,onFailureListener);
    }

    @Override
    public final Task addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        this.listeners.add(new FailureNotifier(executor,onFailureListener));
        this.drainIfComplete();
        return this;
    }

    @Override
    public final Task addOnCanceledListener(OnCanceledListener onCanceledListener) {
        return this.addOnCanceledListener(TaskExecutors.DEFAULT,onCanceledListener);
    }

    @Override
    public final Task addOnCanceledListener(Executor executor, OnCanceledListener onCanceledListener) {
        this.listeners.add(new CanceledNotifier(executor,onCanceledListener));
        this.drainIfComplete();
        return this;
    }

    @Override
    public final Task continueWith(Executor executor, Continuation continuation) {
        // The task returned is new, not this one; the queued notifier is the only link from this
        // task's outcome to it.
        TaskImpl task = new TaskImpl();
        this.listeners.add(new ContinuationNotifier(executor,continuation,task));
        this.drainIfComplete();
        return task;
    }

    @Override
    public final Task continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl task = new TaskImpl();
        this.listeners.add(new ContinueWithTaskNotifier(executor,continuation,task));
        this.drainIfComplete();
        return task;
    }

    @Override
    public final Task continueWithTaskOnSuccess(TaskContinuation taskContinuation) {
        // The variant without an executor uses the default executor, matching the listener
        // overloads above.
        Executor executor = TaskExecutors.DEFAULT;
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinueWithTaskSuccessNotifier(executor,taskContinuation,taskImpl));
        this.drainIfComplete();
        return taskImpl;
    }

    @Override
    public final Task continueWithTaskOnSuccess(Executor executor, TaskContinuation taskContinuation) {
        TaskImpl taskImpl = new TaskImpl();
        this.listeners.add(new ContinueWithTaskSuccessNotifier(executor,taskContinuation,taskImpl));
        this.drainIfComplete();
        return taskImpl;
    }

    @Override
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    @Override
    public final Object getResult() {
        Object result;
        synchronized (this.lock) {
            // Order matters here. An unfinished task throws IllegalStateException, then
            // cancellation wins over a stored exception, then a stored exception is wrapped in
            // RuntimeExecutionException.
            this.checkComplete();
            this.throwIfCancelled();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            result = this.result;
        }
        return result;
    }

    @Override
    public final <X extends Throwable> Object getResult(Class<X> exceptionType) throws X {
        Object result;
        synchronized (this.lock) {
            this.checkComplete();
            this.throwIfCancelled();
            // Example: getResult(IOException.class) on a task that failed with an IOException
            // rethrows that exception unchanged. If the task failed with an
            // IllegalArgumentException instead, it is wrapped below. A null exception is never an
            // instance, so success falls through.
            if (exceptionType.isInstance(this.exception)) {
                throw exceptionType.cast(this.exception);
            }
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            }
            result = this.result;
        }
        return result;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // A null result still counts as success, because only completion, cancellation and the
            // exception field are checked.
            return this.completed && !this.cancelled && this.exception == null;
        }
    }

    public final void setException(Exception exception) {
        // Null is rejected before locking, so a failed task always holds a non-null exception.
        Preconditions.checkNotNull(exception,StringDecoder._se_v1("")
                .intern());
        synchronized (this.lock) {
            this.throwIfComplete();
            this.completed = true;
            this.exception = exception;
        }
        // The state is written before this flush, so getters called from listeners already see the
        // outcome.
        this.listeners.flush(this);
    }

    public final void setResult(Object result) {
        synchronized (this.lock) {
            this.throwIfComplete();
            this.completed = true;
            this.result = result;
        }
        this.listeners.flush(this);
    }

    public final boolean trySetCancelled() {
        synchronized (this.lock) {
            // Returns false instead of throwing when the task is already finished, so racing
            // producers can each try once and only the first wins.
            if (this.completed) {
                return false;
            }
            // completed is set together with cancelled, so isComplete also reports true for a
            // cancelled task.
            this.completed = true;
            this.cancelled = true;
        }
        this.listeners.flush(this);
        return true;
    }

    public final boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception,StringDecoder._se_v1("")
                .intern());
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exception;
        }
        this.listeners.flush(this);
        return true;
    }

    public final boolean trySetResult(Object result) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
        }
        this.listeners.flush(this);
        return true;
    }
}
