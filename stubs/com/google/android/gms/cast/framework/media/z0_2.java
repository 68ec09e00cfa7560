// Stand-in for the Cast framework's notification actions provider: the app's own action list.
package com.google.android.gms.cast.framework.media;

import java.util.List;

public interface z0_2 {
    List<NotificationAction> getNotificationActions();

    int[] getCompactViewActionIndices();
}
