package app.cast;

import android.graphics.Bitmap;

/** Puts the loaded image into the media session as its lock-screen art. */
final class AlbumArtCallback implements ArtworkFetcher.Callback {
    private final CastMediaSessionManager owner;

    AlbumArtCallback(CastMediaSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        CastMediaSessionManager.applyArtwork(owner, bitmap, 3);
    }
}
