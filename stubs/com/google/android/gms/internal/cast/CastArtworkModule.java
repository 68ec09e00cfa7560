// Stand-in for the Play-services module that fetches cast artwork: loads the image over HTTP(S) in this
// process, scaled down to the asked width, and hands it back through the BitmapUtil interface.
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcel;

import app.cast.BitmapUtil;
import app.cast.ImageStub;
import app.cast.SeekCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Only maxWidth, maxBytes and timeoutMs of getBitmapUtil's arguments are used; the others are
 * ignored. The loader answers transaction code 1 only. It fetches the URI and gives null on a
 * non-200 status, a declared length above maxBytes, or an IOException. A wider image is scaled
 * down proportionally, so 1600x900 with maxWidth 800 becomes 800x450, and the height never goes
 * below 1.
 */
public final class CastArtworkModule {
    private CastArtworkModule() {
    }

    public static BitmapUtil getBitmapUtil(Context context, AsyncTask task, SeekCallback progress, int maxWidth, int targetWidth,
            boolean crop, long maxBytes, int retries, int backoffMs, int timeoutMs) {
        return ImageStub.asInterface(new Loader(maxWidth, maxBytes, timeoutMs).asBinder());
    }

    private static final class Loader extends ImageStub {
        private final int maxWidth;
        private final long maxBytes;
        private final int timeoutMs;

        Loader(int maxWidth, long maxBytes, int timeoutMs) {
            this.maxWidth = maxWidth;
            this.maxBytes = maxBytes;
            this.timeoutMs = timeoutMs;
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            Uri uri = (Uri) ParcelCodec.readTypedObject(data, Uri.CREATOR);
            ParcelCodec.enforceNoDataAvail(data);
            Bitmap bitmap = loadBitmap(uri);
            reply.writeNoException();
            ParcelCodec.writeTypedObject(reply, bitmap);
            return true;
        }

        @Override
        public Bitmap loadBitmap(Uri uri) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK
                        || connection.getContentLengthLong() > maxBytes) {
                    return null;
                }
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth) {
                    return bitmap;
                }
                int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
                return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
            } catch (IOException e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
