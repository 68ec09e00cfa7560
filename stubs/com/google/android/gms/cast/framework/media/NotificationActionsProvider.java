// Stand-in for the Cast framework: the actions provider base whose name the notification's errors cite.
package com.google.android.gms.cast.framework.media;

public abstract class NotificationActionsProvider implements INotificationActionsProvider {
}
