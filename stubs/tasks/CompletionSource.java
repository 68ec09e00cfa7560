package tasks;

/**
 * Stand-in for the HMS tasks completion source: completes once, with a result or an exception.
 */
public class CompletionSource<T> {
    private boolean complete;

    private T result;

    private Exception exception;

    public synchronized void setResult(T value) {
        if (!complete) {
            complete = true;
            result = value;
        }
    }

    public synchronized void setException(Exception e) {
        if (!complete) {
            complete = true;
            exception = e;
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
