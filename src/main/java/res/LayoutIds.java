/*
 * Re-exports layout resource ids from the app's R class as constants so list rows and item views
 * in this package can name them.
 */
package res;

import app.R;

/** Layout ids of the list rows and item views. */
public final class LayoutIds {
    public static final int iconTextItem = R.layout.icon_text_item;
    public static final int cardMessage = R.layout.card_message;
    public static final int adapter_mail_list_layout = R.layout.adapter_mail_list_layout;
    public static final int adapter_label_list = R.layout.adapter_label_list;
    public static final int itemImage = R.layout.item_image;

    private LayoutIds() {
    }
}
