/*
 * Runs a callable and completes a TaskImpl with the outcome. A returned value becomes the result
 * and an Exception becomes the failure. Any other Throwable is wrapped in a RuntimeException, so
 * setException always receives an Exception.
 */
package app.tasks;

import java.util.concurrent.Callable;

/** Completes the task with the callable's value or failure. */
final class CallableRunner implements Runnable {
    private final TaskImpl task;
    private final Callable callable;

    CallableRunner(TaskImpl task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            task.setResult(callable.call());
        } catch (Exception e) {
            task.setException(e);
        } catch (Throwable t) {
            task.setException(new RuntimeException(t));
        }
    }
}
