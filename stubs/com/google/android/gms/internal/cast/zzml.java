// Stand-in for the Cast SDK's usage-event ids.
package com.google.android.gms.internal.cast;

public enum zzml {
    zzad
}
