// Stand-in for the Cast SDK's client keys.
package com.google.android.gms.cast.internal;

import com.google.android.gms.common.api.a_2;

public final class m_2 {
    /** Cast device client. */
    public static final a_2.g_2 b = new a_2.g_2();
    /** Remote display client. */
    public static final a_2.g_2 d = new a_2.g_2();

    private m_2() {
    }
}
