/*
 * Named unit of work that carries a deadline, an attempt count, a result and running and done
 * flags. The constructor rejects a missing name, and every other field is set afterwards through
 * its own setter, with no rule linking running to done.
 */
package app.model;

import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

public final class Task {

    private String taskName;
    /**
     * Both deadline and attempts start at -1 and keep that value until their setters are called.
     */
    private long deadline = -1;
    private String result;
    private int attempts = -1;
    private boolean running = false;
    private boolean done = false;

    /**
     * A null or empty name throws IllegalAccessError, which is an Error and not an Exception, so a
     * catch of Exception will not handle it.
     */
    public Task(String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalAccessError(StringDecoder._se_v1("").intern());
        } else {
            this.taskName = name;
        }
    }

    public final String getName() {
        return this.taskName;
    }

    public final void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public final void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    /**
     * Setting done does not clear running, so a caller that wants both flags to change must set
     * each one.
     */
    public final void setDone(boolean done) {
        this.done = done;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final boolean isDone() {
        return this.done;
    }

    @Override
    public final String toString() {
        // The text holds the name, deadline, attempts, running and done, in that order, and leaves
        // out the result.
        return StringDecoder._se_v1("").intern() + this.taskName + StringDecoder._se_v1(
            "")
            .intern() + this.deadline + StringDecoder._se_v1("").intern() + this.attempts
            + StringDecoder._se_v1("").intern() + this.running + StringDecoder._se_v1("").intern() + this.done + StringDecoder._se_v1("").intern();
    }
}
