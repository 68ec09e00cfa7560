package app.cast;

import android.os.Parcel;

import apkmanager.stringen.v1.H0b32be7e;

import com.google.android.gms.internal.cast.r0_2;
import com.google.android.gms.internal.cast.x_2;

public abstract class CallbackStub extends x_2 implements SeekCallback{

        public CallbackStub() {
            super(H0b32be7e._se_v1("")
                    .intern());
        }

        @Override
        protected final boolean p(int i, Parcel parcel0, Parcel parcel1, int i1) {
            if(i!=1) {
                if(i==2) {
                    parcel1.writeNoException();
                    parcel1.writeInt(12451000);
                    return true;
                }
                return false;
            }
            long v = parcel0.readLong();
            long v1 = parcel0.readLong();
            r0_2.b(parcel0);
            this.seekBy(v, v1);
            parcel1.writeNoException();
            return true;
        }


}
