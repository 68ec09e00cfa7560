package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

/** Loads one artwork image at a time and hands the bitmap to its callback. */
final class ArtworkFetcher {
    /** Gets the loaded bitmap, or null when there is none. */
    interface Callback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private final Context context;
    private final ImageHints imageHints;
    private Callback callback;
    private ImageLoadTask task;
    private Uri uri;

    ArtworkFetcher(Context context) {
        this(context, new ImageHints(-1, 0, 0));
    }

    ArtworkFetcher(Context context, ImageHints imageHints) {
        this.context = context;
        this.imageHints = imageHints;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    void fetch(WebImage image) {
        fetch(image == null ? null : image.getUrl());
    }

    /** Loads the image unless it is the one already loaded or loading; null clears the artwork. */
    void fetch(Uri uri) {
        if (uri == null) {
            reset();
            onBitmapLoaded(null);
            return;
        }
        if (uri.equals(this.uri)) {
            return;
        }
        reset();
        this.uri = uri;
        task = new ImageLoadTask(context, imageHints.getWidthInPixels(), imageHints.getHeightInPixels(), false,
                0L, 0, 0, 0, this);
        task.execute(new Uri[]{uri});
    }

    /** Cancels a running load and forgets the image. */
    void reset() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        uri = null;
    }

    void clear() {
        reset();
    }

    void onBitmapLoaded(Bitmap bitmap) {
        task = null;
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
