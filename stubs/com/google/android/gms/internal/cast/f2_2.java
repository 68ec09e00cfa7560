// Stand-in for the Cast SDK's handler.
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

public class f2_2 extends Handler {
    public f2_2(Looper looper) {
        super(looper);
    }
}
