/*
 * Connects an ArtworkFetcher to the cast notification and updates the shared ArtworkHolder when an
 * image arrives.
 */
package app.cast;

import android.graphics.Bitmap;

/** Shows the loaded image in the notification. */
final class ArtworkCallback implements ArtworkFetcher.Callback {
    private final CastMediaNotification notification;
    private final ArtworkHolder artwork;

    ArtworkCallback(CastMediaNotification notification, ArtworkHolder artwork) {
        this.notification = notification;
        this.artwork = artwork;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // The bitmap is stored before setArtwork so the holder it receives carries it. A null
        // bitmap, sent when there is no image, is stored the same way.
        artwork.bitmap = bitmap;
        CastMediaNotification.setArtwork(notification, artwork);
        CastMediaNotification.refreshNotification(notification);
    }
}
