/*
 * Downloads up to two bitmaps in doInBackground, off the main thread. onPostExecute then builds
 * and posts the notification on the main thread. Slot 0 becomes the large icon, with the logo
 * resource as fallback. Slot 1 becomes a big picture. The callback hears onFailure when the app
 * shows no notifications or posting throws. It hears onFallback when a picture was asked for but
 * did not load.
 */
package app.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import app.component.PushMessageReceiver;
import app.component.NotificationMessageHandler;
import app.model.ActionData;
import app.packet.BlobRecord;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a message's icon and picture (params: icon URL, picture URL; either may be empty), then
 * shows its notification. A click on it comes back to the app as a click command (5).
 */
public final class BitmapLoadTask extends AsyncTask<String, Void, Bitmap[]> {
    private static final String TAG = "BitmapLoadTask";
    private final Context context;
    private final ActionData data;
    private final long messageId;
    private final boolean enabled;
    private final NotificationMessageHandler.DisplayCallback callback;
    /**
     * Set in doInBackground and read in onPostExecute. It is true only when a second, non-empty
     * URL was passed.
     */
    private boolean pictureWanted;

    public BitmapLoadTask(Context context, ActionData data, long messageId, boolean enabled,
            NotificationMessageHandler.DisplayCallback callback) {
        this.context = context;
        this.data = data;
        this.messageId = messageId;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    protected Bitmap[] doInBackground(String... urls) {
        this.pictureWanted = urls.length > 1 && !TextUtils.isEmpty(urls[1]);
        Bitmap[] bitmaps = new Bitmap[2];
        // At most two bitmaps are loaded, however many URLs are given. With one URL, slot 1 stays
        // null.
        for (int i = 0; i < bitmaps.length && i < urls.length; i++) {
            bitmaps[i] = load(urls[i]);
        }
        return bitmaps;
    }

    private static Bitmap load(String url) {
        // Null or empty URLs skip the request and leave their slot null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AppLogger.logInfo(TAG, "image " + url + ": " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            AppLogger.logWarn(TAG, "image " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        if (!this.enabled) {
            AppLogger.logInfo(TAG, "the app shows no push notifications");
            this.callback.onFailure();
            return;
        }
        ResourceLookup lookup = new ResourceIdFinder();
        lookup.init(this.context);
        int icon = lookup.getIconResId();
        // Icon fallback order: the looked-up resource, then the app's own icon, then the platform
        // default. An id of zero or less from the first two sources is never used.
        if (icon <= 0) {
            icon = this.context.getApplicationInfo().icon;
        }
        if (icon <= 0) {
            icon = android.R.drawable.sym_def_app_icon;
        }
        Intent click = new Intent(this.context, PushMessageReceiver.class);
        click.setPackage(this.context.getPackageName());
        // The source package is set before applyToReceiverIntent because attachExtras writes it
        // into the click intent's extras.
        BlobRecord record = new BlobRecord(this.context.getPackageName(), this.messageId, this.data);
        record.setSourcePackage(this.context.getPackageName());
        record.applyToReceiverIntent(click);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this.context, NotificationHelper.channelId(this.context))
                : new Notification.Builder(this.context);
        // The message id, cast to int, is the request code of the PendingIntent. Ids with equal
        // low 32 bits share one intent: 4294967297 casts to 1, the same as id 1.
        // FLAG_UPDATE_CURRENT then replaces the older extras.
        builder.setSmallIcon(icon)
                .setContentTitle(this.data.getTitle())
                .setContentText(this.data.getPayload())
                .setPriority(lookup.getPriority(this.data))
                .setContentIntent(PendingIntent.getBroadcast(this.context, (int) this.messageId, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (bitmaps[0] != null) {
            builder.setLargeIcon(bitmaps[0]);
        } else if (lookup.getLogoResId() > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), lookup.getLogoResId()));
        }
        // If the picture failed to load, the notification is still shown without it, and
        // onFallback is called.
        if (bitmaps[1] != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmaps[1]));
        } else if (this.pictureWanted) {
            this.callback.onFallback();
        }
        try {
            // Only a thrown exception counts as failure here. On success the callback hears
            // nothing from this step.
            NotificationHelper.show(this.context, this.messageId, builder.build());
        } catch (Exception e) {
            AppLogger.logWarn(TAG, "notification not shown", e);
            this.callback.onFailure();
        }
    }
}
