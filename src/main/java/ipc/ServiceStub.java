/*
 * Server side of the same interface. Subclasses implement init and the flag getters, and
 * dispatchTransaction unpacks each incoming Parcel by code, calls the matching method and writes
 * its result back. asInterface gives callers either the object itself, when the binder is local,
 * or a ServiceProxy that carries calls through Parcels.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.aidl.BaseStub;
import com.google.android.aidl.Codecs;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * 分发远程调用的 Binder Stub
 */

public abstract class ServiceStub extends BaseStub implements ServiceInterface {
    public ServiceStub() {
        super(H0b32be7e._se_v1("")
                .intern());
    }

    /**
     * A null binder gives null. A binder whose local interface is a ServiceInterface is returned
     * directly, so same-process calls skip parceling; any other binder is wrapped in a
     * ServiceProxy.
     */
    public static ServiceInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(H0b32be7e._se_v1("")
                .intern());
        return (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceInterface)) ? new ServiceProxy(iBinder) : (ServiceInterface) queryLocalInterface;
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // A null binder read here becomes a null wrapper for init.
                init(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                // Java evaluates arguments left to right, so the reads follow the proxy's write
                // order: name, default value, source.
                boolean booleanFlagValue = getBooleanFlagValue(data.readString(), Codecs.createBoolean(data), data.readInt());
                reply.writeNoException();
                // The reply holds the no-exception marker first, then the result.
                Codecs.writeBoolean(reply, booleanFlagValue);
                return true;
            case 3:
                int intFlagValue = getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intFlagValue);
                return true;
            case 4:
                long longFlagValue = getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(longFlagValue);
                return true;
            case 5:
                String stringFlagValue = getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(stringFlagValue);
                return true;
            // Returning false reports the code as not handled here.
            default:
                return false;
        }
    }
}
