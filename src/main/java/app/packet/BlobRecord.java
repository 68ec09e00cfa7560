/*
 * Carries the package the notification was shown for and the message as EntryJson text.
 * writeExtras and readExtras add the package and content keys on top of BaseRecord's message_id.
 */
package app.packet;

import app.model.ActionData;
import app.task.IntentExtras;
import app.util.EntryJson;

/** Command 5: a click on a notification, for the package it was shown for. */
public final class BlobRecord extends BaseRecord {
    private String targetPackage;
    private String json;

    public BlobRecord() {
        super(5);
    }

    public BlobRecord(String targetPackage, long messageId, ActionData header) {
        this();
        this.targetPackage = targetPackage;
        // The header is turned into JSON once, here. getHeader parses that JSON again on each call
        // instead of returning the object passed in.
        this.json = EntryJson.toJson(header);
        setMessageId(messageId);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        // super runs first, so the message id is written along with these keys.
        super.writeExtras(extras);
        extras.putString("package", this.targetPackage);
        extras.putString("content", this.json);
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
        super.readExtras(extras);
        this.targetPackage = extras.getString("package");
        this.json = extras.getString("content");
    }

    public final ActionData getHeader() {
        // The result is whatever EntryJson.parse returns for the stored text, which is
        // null-checked by callers such as NotificationMessageHandler for its own record type.
        return EntryJson.parse(this.json);
    }

    public final String getTargetPackage() {
        return this.targetPackage;
    }
}
