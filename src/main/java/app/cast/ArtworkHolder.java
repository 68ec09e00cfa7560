package app.cast;

import android.graphics.Bitmap;

import com.google.android.gms.common.images.WebImage;

/** The notification's image and, once loaded, its bitmap. */
final class ArtworkHolder {
    final WebImage image;
    Bitmap bitmap;

    ArtworkHolder(WebImage image) {
        this.image = image;
    }
}
