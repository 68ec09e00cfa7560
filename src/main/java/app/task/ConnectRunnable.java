/*
 * Sends a token request through the manager and then starts its timeout, so a request left
 * unanswered under this id is later failed.
 */
package app.task;

import app.packet.TokenRequest;

final class ConnectRunnable implements Runnable {
    final String id;
    final PushManager manager;
    final TokenRequest request;

    ConnectRunnable(PushManager manager, TokenRequest request, String id) {
        this.manager = manager;
        this.request = request;
        this.id = id;
    }

    @Override
    public final void run() {
        this.manager.dispatchCommand(this.request);
        this.manager.scheduleTimeout(this.id);
    }
}
