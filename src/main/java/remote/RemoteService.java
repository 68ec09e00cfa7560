/*
 * Binder plumbing in the AIDL style for a single call that sends a command Bundle together with a
 * callback binder. Stub is the receiving side: it checks and decodes the transaction and
 * dispatches to call. Proxy is the sending side and writes the same layout. Both sides must keep
 * the parcel order the same: interface token, then a presence flag, then the bundle, then the
 * callback binder.
 */
package remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The push service's bound interface: one call that hands it a command Bundle. */
public interface RemoteService extends IInterface {
    /**
     * Interface token that Proxy writes and Stub checks, so both processes must use the same
     * string.
     */
    String DESCRIPTOR = "remote.RemoteService";

    void call(Bundle bundle, IBinder callback) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {
        /**
         * Transaction code shared by both sides; any other code falls through to Binder's default
         * handling.
         */
        static final int TRANSACTION_CALL = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this stub so queryLocalInterface finds it when caller and service share a
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Callers in the same process get the stub itself and skip parceling; remote binders
            // are wrapped in a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteService ? (RemoteService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_CALL) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller's token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Reads the 0/1 presence flag that Proxy writes; 0 stands for a null bundle.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            call(bundle, data.readStrongBinder());
            // Writes the header that Proxy's readException reads back.
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements RemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void call(Bundle bundle, IBinder callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag lets a null bundle cross the process boundary.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(callback);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    this.remote.transact(TRANSACTION_CALL, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // Parcels come from a pool, so both are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
