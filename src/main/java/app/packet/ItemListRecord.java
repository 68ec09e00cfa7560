package app.packet;

/** Command 8 from the push service; it carries no more than the message id. */
public final class ItemListRecord extends BaseRecord {
    public ItemListRecord() {
        super(8);
    }
}
