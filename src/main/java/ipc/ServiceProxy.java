/*
 * Client side of a Binder interface. Each method writes its arguments into a Parcel in a fixed
 * order, sends it under a transaction code from 1 to 5, and reads the typed result from the reply.
 * The codes and the field order must match ServiceStub.dispatchTransaction, which reads the same
 * fields in the same order.
 */
package ipc;

import android.os.IBinder;
import android.os.Parcel;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.aidl.BaseProxy;
import com.google.android.aidl.Codecs;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Package-private constructor; instances come from ServiceStub.asInterface for binders that are
 * not local.
 */
public final class ServiceProxy extends BaseProxy implements ServiceInterface { ServiceProxy(IBinder iBinder) { super(iBinder, H0b32be7e._se_v1("").intern()); }

    @Override
    public void init(IObjectWrapper context) {
        Parcel data = obtainData();
        // A null wrapper is sent as a null binder.
        data.writeStrongBinder(context == null ? null : context.asBinder());
        // The reply carries no value but is still awaited, then recycled at once.
        transactAndReadReply(1, data).recycle();
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) {
        Parcel data = obtainData();
        data.writeString(name);
        // Paired with Codecs.createBoolean on the stub side.
        Codecs.writeBoolean(data, defaultValue);
        data.writeInt(source);
        Parcel reply = transactAndReadReply(2, data);
        // The result is read before recycle, because a recycled Parcel must not be read.
        boolean value = Codecs.createBoolean(reply);
        reply.recycle();
        return value;
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeInt(defaultValue);
        data.writeInt(source);
        Parcel reply = transactAndReadReply(3, data);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeLong(defaultValue);
        data.writeInt(source);
        Parcel reply = transactAndReadReply(4, data);
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeString(defaultValue);
        data.writeInt(source);
        Parcel reply = transactAndReadReply(5, data);
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
