package app.tasks;

/** A queued listener, told once when its task completes. */
interface TaskNotifier {
    void dispatch(Task task);
}
