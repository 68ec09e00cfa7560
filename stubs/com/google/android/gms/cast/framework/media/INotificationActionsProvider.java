// Stand-in for the Cast framework's notification actions provider: the app's own action list.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public interface INotificationActionsProvider {
    List<NotificationAction> getNotificationActions();

    int[] getCompactViewActionIndices();
}
