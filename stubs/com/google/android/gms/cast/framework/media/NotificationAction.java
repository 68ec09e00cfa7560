// Stand-in for the Cast framework NotificationAction: an action name with its icon and description.
package com.google.android.gms.cast.framework.media;

public class NotificationAction {
    private final String action;
    private final int iconResId;
    private final String contentDescription;

    public NotificationAction(String action, int iconResId, String contentDescription) {
        this.action = action;
        this.iconResId = iconResId;
        this.contentDescription = contentDescription;
    }

    public String getAction() {
        return action;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
