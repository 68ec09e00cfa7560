package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import apkmanager.stringen.v1.StringDecoder;

import app.R;

/**
 * Shows push notifications. They share one slot (a newer message replaces the older one) and
 * carry their message id in their extras.
 */
public final class NotificationHelper {
    static final int NOTIFY_ID = 1;
    static final String EXTRA_MESSAGE_ID = "push_message_id";

    private NotificationHelper() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates the channel (Android 8+) whose id SignedNotificationGuard checks, and returns its id. */
    static String channelId(Context context) {
        String id = StringDecoder.decodeString("").intern();
        manager(context).createNotificationChannel(new NotificationChannel(id,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
        return id;
    }

    static void show(Context context, long messageId, Notification notification) {
        notification.extras.putLong(EXTRA_MESSAGE_ID, messageId);
        manager(context).notify(NOTIFY_ID, notification);
    }

    /** @return whether the notification of the message is shown now */
    public static boolean checkDelivered(Context context, long messageId) {
        for (StatusBarNotification shown : manager(context).getActiveNotifications()) {
            if (shown.getId() == NOTIFY_ID
                    && shown.getNotification().extras.getLong(EXTRA_MESSAGE_ID, -1L) == messageId) {
                return true;
            }
        }
        return false;
    }

    /** Removes the shown push notification. */
    public static void cancelDefault(Context context) {
        manager(context).cancel(NOTIFY_ID);
    }
}
