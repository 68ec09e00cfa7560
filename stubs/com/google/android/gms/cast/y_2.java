// Stand-in for the Cast SDK: builds the remote display client; the display is local, so it holds nothing.
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

final class y_2 extends a_2.a_3 {
    @Override
    public a_2.f_2 a(Context context, Looper looper, com.google.android.gms.common.internal.d_2 settings, Object options,
            com.google.android.gms.common.api.e_2.a_2 callbacks, com.google.android.gms.common.api.e_2.b_2 failureListener) {
        return new a_2.f_2() {
        };
    }
}
