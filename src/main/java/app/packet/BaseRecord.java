package app.packet;

import app.task.Action;
import app.task.IntentExtras;

/** A command from the push service that carries the id of the message it concerns. */
public abstract class BaseRecord extends Action {
    private long messageId = -1L;

    public BaseRecord(int requestCode) {
        super(requestCode);
    }

    @Override
    protected void writeExtras(IntentExtras extras) {
        extras.putLong("message_id", this.messageId);
    }

    @Override
    protected void readExtras(IntentExtras extras) {
        this.messageId = extras.getLong("message_id", -1L);
    }

    public final long getMessageId() {
        return this.messageId;
    }

    final void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
