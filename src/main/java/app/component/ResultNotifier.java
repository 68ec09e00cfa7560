/*
 * Runnable that delivers a notification click to the callback held by a LaunchActionHandler,
 * passing that handler's context.
 */
package app.component;

import app.model.MediaRecord;

/** Hands a notification click to the app's callback. */
final class ResultNotifier implements Runnable {
    private final LaunchActionHandler handler;
    private final MediaRecord record;

    ResultNotifier(LaunchActionHandler handler, MediaRecord record) {
        this.handler = handler;
        this.record = record;
    }

    @Override
    public final void run() {
        // When no callback is set, the click is dropped without any log.
        if (this.handler.handler != null) {
            this.handler.handler.onNotificationClicked(this.handler.context, this.record);
        }
    }
}
