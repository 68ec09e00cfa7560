/*
 * Base for a Binder-side BitmapUtil implementation, together with the factory that turns an
 * IBinder into a usable BitmapUtil.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.aidl.BaseStub;

public abstract class ImageStub extends BaseStub implements BitmapUtil {

        /**
         * Null gives null. An object in the same process that already implements BitmapUtil is
         * returned as it is, and any other binder is wrapped in an ImageProxy that makes remote
         * calls.
         */
        public static BitmapUtil asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(H0b32be7e._se_v1("")
                    .intern());

            if (iInterface instanceof BitmapUtil) {
                return (BitmapUtil) iInterface;
            }
            return new ImageProxy(iBinder);
        }

        protected ImageStub() {
            super(H0b32be7e._se_v1("")
                    .intern());
        }


}
