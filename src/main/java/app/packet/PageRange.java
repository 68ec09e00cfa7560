package app.packet;

/** Command 2016 from the push service; it carries no more than the message id. */
public final class PageRange extends BaseRecord {
    public PageRange() {
        super(2016);
    }
}
