package app.cast;

import android.graphics.Bitmap;

/** Puts the loaded image into the media session as its thumbnail. */
final class DisplayIconCallback implements ArtworkFetcher.Callback {
    private final CastMediaSessionManager owner;

    DisplayIconCallback(CastMediaSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        CastMediaSessionManager.applyArtwork(owner, bitmap, 0);
    }
}
