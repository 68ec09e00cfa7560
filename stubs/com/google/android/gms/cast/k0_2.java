package com.google.android.gms.cast;

// Stand-in for the Cast API equalizer settings: not reported here.
public final class k0_2 {
}
