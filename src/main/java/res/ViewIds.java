/*
 * Mirrors view ids from the app's R class so row and item binders in this package can look views
 * up without importing R. Each constant equals its R.id field, so renaming or removing an id in
 * the layouts breaks compilation here.
 */
package res;

import app.R;

/** View ids looked up by the list rows and item views. */
public final class ViewIds {
    public static final int itemLayout = R.id.itemLayout;
    public static final int iconView = R.id.iconView;
    public static final int titleView = R.id.titleView;
    public static final int cardLayout = R.id.cardLayout;
    public static final int nameView = R.id.nameView;
    public static final int avatarView = R.id.avatarView;
    public static final int bubbleLayout = R.id.bubbleLayout;
    public static final int actionBtn = R.id.actionBtn;
    public static final int nameTv = R.id.nameTv;
    public static final int numberTv = R.id.numberTv;
    public static final int avatarTv = R.id.avatarTv;
    public static final int avatarIv = R.id.avatarIv;
    public static final int itemQuickTv = R.id.itemQuickTv;
    public static final int addBtn = R.id.addBtn;
    public static final int labelTv = R.id.labelTv;
    public static final int imageView = R.id.imageView;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private ViewIds() {
    }
}
