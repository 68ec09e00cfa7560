// Stand-in for the Cast SDK's handler.
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

public class CastHandler extends Handler {
    public CastHandler(Looper looper) {
        super(looper);
    }
}
