package app.tasks;

/** Runs with the result of a successful task and returns the task that follows it. */
public interface TaskContinuation {
    Task then(Object result) throws Exception;
}
