/*
 * Fails a pending request with code 1003 when its timeout fires; if a result already removed the
 * entry, nothing happens.
 */
package app.task;

final class TimeoutRunnable implements Runnable {
    final String id;
    final PushManager manager;

    TimeoutRunnable(PushManager manager, String id) {
        this.manager = manager;
        this.id = id;
    }

    @Override
    public final void run() {
        PushManager.PendingRequest pendingRemoved = this.manager.removePendingRequest(this.id);
        if (pendingRemoved != null) {
            pendingRemoved.setResult(1003);
        }
    }
}
