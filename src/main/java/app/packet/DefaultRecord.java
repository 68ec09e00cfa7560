package app.packet;

/** Command 6 from the push service; it carries no more than the message id. */
public final class DefaultRecord extends BaseRecord {
    public DefaultRecord() {
        super(6);
    }
}
