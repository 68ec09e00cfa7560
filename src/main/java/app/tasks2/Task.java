/*
 * Holds the single outcome of an operation, guarded by the object's monitor. complete records that
 * outcome once and throws IllegalStateException on a second call. Listeners added before
 * completion are stored. Listeners added afterwards run at once on the adding thread, if the
 * outcome matches their kind. setResult and setException complete the task under the lock, then
 * call the stored listeners after the lock is released.
 */
package app.tasks2;

import java.util.ArrayList;
import java.util.List;

/** The result of an asynchronous operation; listeners run on the thread that completes it. */
public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<SuccessListener> successListeners = new ArrayList<>();
    private final List<FailureListener> failureListeners = new ArrayList<>();

    public interface SuccessListener {
        void onSuccess(Object result);
    }

    public interface FailureListener {
        void onFailure(Exception e);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task addSuccessListener(SuccessListener listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        // Reached only after complete is true, so the stored result no longer changes.
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task addFailureListener(FailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (!isSuccessful()) {
            listener.onFailure(exception);
        }
        return this;
    }

    public void setResult(Object value) {
        synchronized (this) {
            complete(value, null);
        }
        // The loop runs after the lock is released. If complete threw because the task had already
        // finished, this loop is never reached.
        for (SuccessListener listener : successListeners) {
            listener.onSuccess(value);
        }
    }

    public void setException(Exception e) {
        synchronized (this) {
            complete(null, e);
        }
        for (FailureListener listener : failureListeners) {
            listener.onFailure(e);
        }
    }

    private void complete(Object value, Exception e) {
        if (complete) {
            // A second setResult or setException throws here, before any listener runs. So each
            // stored listener is called at most once.
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        exception = e;
    }
}
