/*
 * Defines a Binder callback that hands one Bundle across processes. asInterface either returns the
 * same-process object registered under the StringDecoder descriptor or wraps the IBinder in Proxy.
 * Proxy.onResult marshals the Bundle into a Parcel and sends the first call transaction. When
 * transact returns false, a static defaultImpl, if one is set, receives the call instead.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import apkmanager.stringen.v1.StringDecoder;

public interface BundleCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements BundleCallback {

        private static class Proxy implements BundleCallback {

            /**
             * Static and shared by every Proxy; onResult reaches it through Stub.getDefaultImpl
             * only after transact returns false.
             */
            public static BundleCallback defaultImpl;

            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onResult(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Written first so the receiver can check the caller's descriptor; asInterface
                    // looks up local objects with the same decoded string.
                    data.writeInterfaceToken(StringDecoder._se_v1("").intern());
                    if (bundle != null) {
                        // A 1 or 0 marker comes before the Bundle so the reading side can tell a
                        // null argument from a present one.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Fall back to the default implementation when the remote call is not handled
                    if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(bundle);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply; this is skipped
                    // when the default implementation handled the call.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static BundleCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static BundleCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(StringDecoder._se_v1("").intern());
            // If there is no local object, or it is of another type, the binder is wrapped in a
            // Proxy; otherwise the same-process object is returned and calls skip Parcel
            // marshalling.
            return (local == null || !(local instanceof BundleCallback)) ? new Proxy(binder) : (BundleCallback) local;
        }
    }
}
