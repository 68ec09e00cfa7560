package com.google.android.gms.cast.internal;

// Stand-in for the Cast SDK's device-controller listener stub base.
public abstract class j_2 implements k {
}
