/*
 * Receives progress reports over Binder and hands them to the subclass's onProgress, and answers a
 * second transaction with a fixed integer.
 */
package app.cast;

import android.os.Parcel;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.internal.cast.ParcelCodec;
import com.google.android.aidl.BaseStub;

public abstract class CallbackStub extends BaseStub implements SeekCallback{

        public CallbackStub() {
            super(H0b32be7e._se_v1("")
                    .intern());
        }

        @Override
        protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Transaction 1 carries progress and transaction 2 only asks for the fixed value; any
            // other code returns false, so it is reported as not handled.
            if(code!=1) {
                if(code==2) {
                    reply.writeNoException();
                    reply.writeInt(12451000);
                    return true;
                }
                return false;
            }
            long done = data.readLong();
            long total = data.readLong();
            // A parcel with bytes left after the two longs is rejected before the callback runs.
            ParcelCodec.enforceNoDataAvail(data);
            this.onProgress(done, total);
            reply.writeNoException();
            return true;
        }


}
