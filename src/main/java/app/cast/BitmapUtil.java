package app.cast;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/** Loads the bitmap behind an image URL. */
public interface BitmapUtil extends IInterface {
    Bitmap loadBitmap(Uri uri) throws RemoteException;
}
