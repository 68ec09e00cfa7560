package ra;

import app.R;

/** Keys of the tags the scroll helpers set on views. */
public final class ViewTagKeys {
    /** Tag that marks how a child view takes part in a pull-to-refresh scroll. */
    public static final int scrollTag = R.id.scroll_tag;

    private ViewTagKeys() {
    }
}
