/*
 * Carries command 20's signed content, its signature and a serial number through intent extras.
 * writeExtras and readExtras call the base class first, so the common header comes before these
 * three keys, and each key is read back under the name it was written with.
 */
package app.packet;

import app.task.IntentExtras;

/** Command 20: asks whether the notification of a message is shown; signed by the push service. */
public final class SerialRecord extends BaseRecord {
    private String content;
    private String signature;
    /**
     * -1 means no serial. readExtras falls back to the same value when the key is missing.
     */
    private long serial = -1L;

    public SerialRecord() {
        super(20);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        super.writeExtras(extras);
        extras.putString("content", this.content);
        extras.putString("signature", this.signature);
        extras.putLong("serial", this.serial);
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
        super.readExtras(extras);
        this.content = extras.getString("content");
        this.signature = extras.getString("signature");
        this.serial = extras.getLong("serial", -1L);
    }

    public final String getContent() {
        return this.content;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final long getSerial() {
        return this.serial;
    }
}
