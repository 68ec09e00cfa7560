package app.component;

import app.packet.ContentRecord;
import app.task.Action;
import app.task.PushManager;

/** Passes the push service's reply to a registration request (command 3) to the waiting request. */
final class RequestResultHandler extends SignedNotificationGuard {
    RequestResultHandler(Action action) {
        super(action);
    }

    @Override
    protected final void execute(Action action) {
        ContentRecord record = (ContentRecord) action;
        PushManager.getInstance().onRequestResult(record.getRequestId(), record.getState(), record.getRegId());
    }
}
