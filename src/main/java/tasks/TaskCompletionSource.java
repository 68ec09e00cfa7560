package tasks;

import app.tasks.Task;
import app.tasks.TaskImpl;

/** The producer side of a task: completes the task it hands out. */
public class TaskCompletionSource {
    private final TaskImpl task = new TaskImpl();

    public Task a() {
        return task;
    }

    /** Completes the task with a result. */
    public void c(Object result) {
        task.setResult(result);
    }

    /** Completes the task with a failure. */
    public void b(Exception exception) {
        task.setException(exception);
    }
}
