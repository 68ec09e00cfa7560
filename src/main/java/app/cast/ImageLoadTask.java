/*
 * Loads one bitmap off the main thread through a BitmapUtil service and delivers it to an
 * ArtworkFetcher on the main thread. The constructor obtains the service, passing it this task and
 * a connection callback. doInBackground takes a single Uri and asks the service for the image, and
 * onPostExecute hands over the result. That result is null whenever loading was skipped or failed.
 */
package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import apkmanager.stringen.v1.H0b32be7e;

public final class ImageLoadTask extends AsyncTask {

        private static final com.google.android.gms.cast.internal.Logger logger = new com.google.android.gms.cast.internal.Logger(H0b32be7e._se_v1("")
                .intern());
        private final ArtworkFetcher listener;
        private final BitmapUtil service;

        public ImageLoadTask(Context context, int width, int height, boolean crop, long networkTimeoutMs, int retries, int backoffBaseMs, int backoffLimitMs, ArtworkFetcher callback) {

            this.listener = callback;
            // only the first two sizes and the crop flag are passed on; the other settings are fixed
            service = com.google.android.gms.internal.cast.CastArtworkModule.getBitmapUtil(context.getApplicationContext(), this, new ServiceConnectionCallback(this, null), width, height, crop, 2097152L, 5, 333, 10000);

        }

        @Override
        protected final Object doInBackground(Object[] params) {
            final Uri[] uris = (Uri[]) params;
            // Exactly one Uri is accepted; zero or several give null, as does a null entry or a
            // missing service.
            if (uris.length != 1) {
                return null;
            }
            final Uri source = uris[0];
            if (source == null) {
                return null;
            }

            final BitmapUtil impl = this.service;

            if (impl == null) {
                return null;
            }
            // A failed remote call is logged with the interface's simple name and becomes a null
            // result instead of an exception.
            try {
                return impl.loadBitmap(source);
            } catch (RemoteException e) {
                logger.b(e, H0b32be7e._se_v1("")
                        .intern(), new Object[]{H0b32be7e._se_v1("").intern(), BitmapUtil.class.getSimpleName()});
                return null;
            }
        }

        @Override
        protected final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // The listener may be null, and when it is set it is called even with a null bitmap,
            // so it must handle a failed load.
            if (listener != null) {
                listener.onBitmapLoaded(bitmap);
            }
        }

}
