package app.packet;

import app.task.IntentExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands 1 and 2: the result of a tag or alias request, with the items it applied to, the
 * items still pending, its state code and the request id.
 */
public final class GroupRecord extends BaseRecord {
    private ArrayList items;
    private ArrayList pending;
    private int state;
    private String requestId;

    public GroupRecord(int requestCode) {
        super(requestCode);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        super.writeExtras(extras);
        extras.putStringArrayList("items", this.items);
        extras.putStringArrayList("pending", this.pending);
        extras.putInt("state", this.state);
        extras.putString("request_id", this.requestId);
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
        super.readExtras(extras);
        this.items = extras.getStringArrayList("items");
        this.pending = extras.getStringArrayList("pending");
        this.state = extras.getInt("state", 0);
        this.requestId = extras.getString("request_id");
    }

    public final List getItems() {
        return this.items;
    }

    public final List getPending() {
        return this.pending;
    }

    public final int getState() {
        return this.state;
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
