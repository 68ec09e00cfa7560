/*
 * Outgoing report sent through PushManager.dispatchCommand with request code 102. writeExtras
 * writes the event id and the attributes as one JSON object string, and readExtras reads nothing
 * back.
 */
package app.packet;

import app.task.Action;
import app.task.IntentExtras;
import app.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** A report to the push service: an event id and its attributes. */
public final class AttributeMap extends Action {
    private final long eventId;
    private HashMap attributes;

    public AttributeMap(long eventId) {
        super(102);
        this.eventId = eventId;
    }

    public final void setAttributes(Map attributes) {
        // The map is copied, so later changes to the caller's map do not reach the report. Passing
        // null clears the attributes.
        this.attributes = attributes == null ? null : new HashMap(attributes);
    }

    public final void logAttributes() {
        AppLogger.logFine("AttributeMap", this.eventId + " " + this.attributes);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        extras.putLong("event_id", this.eventId);
        if (this.attributes != null) {
            // When no attributes were set, the attributes key is left out and only the event id is
            // written.
            extras.putString("attributes", new JSONObject(this.attributes).toString());
        }
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
    }
}
