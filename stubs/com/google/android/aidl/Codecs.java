// Stand-in for the Play services AIDL codecs: booleans as ints.
package com.google.android.aidl;

import android.os.Parcel;

public final class Codecs {
    private Codecs() {
    }

    public static boolean createBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
