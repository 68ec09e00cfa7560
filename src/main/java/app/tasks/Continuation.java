package app.tasks;

/** Runs when a task completes; its return value becomes the result of the follow-up task. */
public interface Continuation {
    Object then(Task task) throws Exception;
}
