/*
 * The no-argument constructor only sets command code 3, so every field is null or 0 until
 * readExtras fills it from the intent extras. RequestResultHandler then passes the request id,
 * state and regId to PushManager.onRequestResult.
 */
package app.packet;

import app.task.IntentExtras;

/** Command 3: the push service's reply to a registration request: request id, state, regId. */
public final class ContentRecord extends BaseRecord {
    private String requestId;
    private int state;
    private String regId;

    public ContentRecord() {
        super(3);
    }

    @Override
    protected final void writeExtras(IntentExtras extras) {
        super.writeExtras(extras);
        extras.putString("request_id", this.requestId);
        extras.putInt("state", this.state);
        extras.putString("reg_id", this.regId);
    }

    @Override
    protected final void readExtras(IntentExtras extras) {
        super.readExtras(extras);
        this.requestId = extras.getString("request_id");
        // A missing state extra reads as 0. Missing request_id or reg_id extras give null.
        this.state = extras.getInt("state", 0);
        this.regId = extras.getString("reg_id");
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final int getState() {
        return this.state;
    }

    public final String getRegId() {
        return this.regId;
    }
}
