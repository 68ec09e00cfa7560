package com.google.android.gms.tasks;

// Stand-in for Play services tasks: thrown by getResult() when the task failed; the cause is the failure.
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
