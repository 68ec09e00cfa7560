package res;

import app.R;

/** Layout ids of the text item binding. */
public final class LayoutResources {
    public static final int item_layout = R.layout.item_layout;

    private LayoutResources() {
    }
}
