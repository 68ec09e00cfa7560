// Stand-in for Play services tasks: thrown by getResult() when the task failed; the cause is the failure.
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
