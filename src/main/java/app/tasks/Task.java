/*
 * Declares the task API that listeners and continuations attach to. Each add method returns the
 * task, so calls can be chained. In the overloads without an Executor, the subclass chooses the
 * thread. continueWith and continueWithTask return a follow-up task fed by a Continuation. The
 * OnSuccess variants use a TaskContinuation, which receives only a successful result.
 * getResult(Class) lets a caller name the exception type it may throw.
 */
package app.tasks;

import java.util.concurrent.Executor;

/** The result of an asynchronous operation, completed once with a result, a failure or a cancellation. */
public abstract class Task {
    public abstract Task addOnSuccessListener(Executor executor, OnSuccessListener listener);

    public abstract Task addOnCompleteListener(OnCompleteListener listener);

    public abstract Task addOnCompleteListener(Executor executor, OnCompleteListener listener);

    public abstract Task addOnFailureListener(OnFailureListener listener);

    public abstract Task addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task addOnCanceledListener(OnCanceledListener listener);

    public abstract Task addOnCanceledListener(Executor executor, OnCanceledListener listener);

    public abstract Task continueWith(Executor executor, Continuation continuation);

    public abstract Task continueWithTask(Executor executor, Continuation continuation);

    public abstract Task continueWithTaskOnSuccess(TaskContinuation continuation);

    public abstract Task continueWithTaskOnSuccess(Executor executor, TaskContinuation continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract <X extends Throwable> Object getResult(Class<X> exceptionType) throws X;

    public abstract boolean isCancelled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
