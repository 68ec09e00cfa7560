package tasks;

import app.tasks.Task;
import app.tasks.TaskImpl;

/** The producer side of a task: completes the task it hands out. */
public class TaskCompletionSource {
    private final TaskImpl task = new TaskImpl();

    public Task getTask() {
        return task;
    }

    /** Completes the task with a result. */
    public void setResult(Object result) {
        task.setResult(result);
    }

    /** Completes the task with a failure. */
    public void setException(Exception exception) {
        task.setException(exception);
    }
}
