// Stand-in for the Cast SDK's binder proxy base: the Play services one, whose calls let a RemoteException through.
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.aidl.BaseProxy;

public class CastBinderProxy extends BaseProxy {
    protected CastBinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** Runs the call; returns the reply past its exception header. */
    protected final Parcel transactOrThrow(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            asBinder().transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
