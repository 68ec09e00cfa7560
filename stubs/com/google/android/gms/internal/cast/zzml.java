package com.google.android.gms.internal.cast;

// Stand-in for the Cast SDK's usage-event ids.
public enum zzml {
    zzad
}
