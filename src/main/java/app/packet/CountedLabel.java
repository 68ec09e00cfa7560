package app.packet;

/** Command 7 from the push service; it carries no more than the message id. */
public final class CountedLabel extends BaseRecord {
    public CountedLabel() {
        super(7);
    }
}
