// Stand-in for the Cast SDK: the short name of Logger.
package com.google.android.gms.cast.internal;

public class b_2 extends Logger {
    public b_2(String tag) {
        super(tag);
    }
}
