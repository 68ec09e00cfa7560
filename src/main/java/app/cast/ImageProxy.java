package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.internal.cast.r0_2;

public final class ImageProxy extends com.google.android.gms.internal.cast.a_2 implements BitmapUtil {

        ImageProxy(IBinder iBinder) {
            super(iBinder, H0b32be7e._se_v1("")
                    .intern());
        }

        @Override
        public final Bitmap loadBitmap(Uri uri) throws RemoteException {
            Parcel data = p();
            r0_2.c(data, uri);
            Parcel reply = t(1, data);
            Bitmap bitmap = (Bitmap) r0_2.a(reply, Bitmap.CREATOR);
            reply.recycle();
            return bitmap;
        }

}
