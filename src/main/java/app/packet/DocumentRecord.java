/*
 * readExtras fills the JSON and the signature from the content and signature extras.
 * NotificationMessageHandler verifies the signature against the raw string from getJson and only
 * then uses getDocument.
 */
package app.packet;

import app.model.ActionData;
import app.task.IntentExtras;
import app.util.EntryJson;

/** Command 4: a notification message, its JSON content and the push service's signature of it. */
public final class DocumentRecord extends BaseRecord {
    private String json;
    /**
     * The signature is kept as the received string and passed unchanged to signature verification.
     */
    private String signature;

    public DocumentRecord() {
        super(4);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        super.writeExtras(extras);
        extras.putString("content", this.json);
        extras.putString("signature", this.signature);
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
        super.readExtras(extras);
        this.json = extras.getString("content");
        this.signature = extras.getString("signature");
    }

    public final String getJson() {
        return this.json;
    }

    public final String getSignature() {
        return this.signature;
    }

    /**
     * The JSON is parsed again on every call. NotificationMessageHandler treats a null result as a
     * missing message and reports event 1027.
     */
    public final ActionData getDocument() {
        return EntryJson.parse(this.json);
    }
}
