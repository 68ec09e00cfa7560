/*
 * Client-side Binder proxy for BitmapUtil that writes a Uri into transaction code 1 on the remote
 * object and reads back the Bitmap it returns.
 */
package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.internal.cast.ParcelCodec;

public final class ImageProxy extends com.google.android.gms.internal.cast.CastBinderProxy implements BitmapUtil {

        ImageProxy(IBinder iBinder) {
            super(iBinder, H0b32be7e._se_v1("")
                    .intern());
        }

        @Override
        public final Bitmap loadBitmap(Uri uri) throws RemoteException {
            Parcel data = obtainData();
            ParcelCodec.writeTypedObject(data, uri);
            // Code 1 has to match the code the service side dispatches for loadBitmap.
            Parcel reply = transactOrThrow(1, data);
            Bitmap bitmap = (Bitmap) ParcelCodec.readTypedObject(reply, Bitmap.CREATOR);
            // The reply is recycled once the bitmap has been read from it, so it must not be used
            // after this.
            reply.recycle();
            return bitmap;
        }

}
