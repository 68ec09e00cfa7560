// Stand-in for the Cast SDK's client: gives the cast service it is connected to.
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.a_2;

public abstract class p0_2 implements a_2.f_2 {
    /** The cast service. */
    public abstract Object A();
}
