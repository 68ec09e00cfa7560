package app.task;

import android.content.Context;

/** A unit of work for one {@link Action}, run by the {@link Dispatcher}. */
public abstract class Task implements Runnable {
    public Context context;
    private final Action action;

    protected Task(Action action) {
        this.action = action;
    }

    protected abstract void execute(Action action);

    @Override
    public final void run() {
        this.context = PushManager.getInstance().getContext();
        execute(this.action);
    }
}
