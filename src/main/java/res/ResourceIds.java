package res;

import app.R;

/** View ids of the text item binding. */
public final class ResourceIds {
    public static final int item_text = R.id.item_text;

    private ResourceIds() {
    }
}
