// Stand-in for Play services tasks: a task was completed a second time.
package com.google.android.gms.tasks;

import app.tasks.Task;

/**
 * Builds the error for completing a task a second time, naming how it first ended; a failure also
 * becomes the cause.
 */
public final class DuplicateTaskCompletionException extends IllegalStateException {
    private DuplicateTaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }

    public static IllegalStateException of(Task task) {
        if (!task.isComplete()) {
            return new IllegalStateException("task is not yet complete");
        }
        Exception failure = task.getException();
        String state = failure != null ? "failure" : task.isSuccessful() ? "result " + task.getResult()
                : task.isCancelled() ? "cancellation" : "unknown issue";
        return new DuplicateTaskCompletionException("already completed with " + state, failure);
    }
}
